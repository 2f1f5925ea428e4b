/*
 * Exposes the same three patient request views as the activity and fragment accessors, but for any
 * View receiver. Each read does a plain findViewById and casts the result to the nullable type.
 */
package kotlinx.android.synthetic.main.activity_patient_requests.view

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_patientRequests: AutoRelativeLayout?
    get() = findViewById(R.id.ar_patientRequests) as AutoRelativeLayout?

public val View.tv_headerView: TextView?
    get() = findViewById(R.id.tv_headerView) as TextView?

public val View.lv_request: ListView?
    get() = findViewById(R.id.lv_request) as ListView?
