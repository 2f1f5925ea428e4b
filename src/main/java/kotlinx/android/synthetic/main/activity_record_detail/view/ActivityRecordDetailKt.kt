/*
 * Reads the same two widgets from any View by id, calling findViewById on that view each time.
 */
package kotlinx.android.synthetic.main.activity_record_detail.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.refereshListView
    get() = findViewById<RefereshListView>(R.id.refereshListView)
