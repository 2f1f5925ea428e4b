/*
 * Offers the same bind-doctor view names as extension properties on any View, for code that holds
 * an inflated root rather than an Activity or Fragment. Lookups go straight to findViewById with
 * no cache, and a read returns null when the id is absent below the receiver.
 */
package kotlinx.android.synthetic.main.activity_bind_doctor.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_search
    get() = findViewById<AutoLinearLayout>(R.id.layout_search)

public val View.et_search
    get() = findViewById<EditText>(R.id.et_search)

public val View.line
    get() = findViewById<View>(R.id.line)

public val View.refereshListView
    get() = findViewById<RefereshListView>(R.id.refereshListView)

public val View.layout_empty
    get() = findViewById<AutoLinearLayout>(R.id.layout_empty)

public val View.btn_add
    get() = findViewById<Button>(R.id.btn_add)
