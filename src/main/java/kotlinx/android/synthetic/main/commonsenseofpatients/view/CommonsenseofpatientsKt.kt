/*
 * Looks up the courseware ListView under any View receiver via findViewById, anew on every access.
 */
package kotlinx.android.synthetic.main.commonsenseofpatients.view

import android.view.View
import android.widget.ListView

import com.pelnefen.android.bloodsugar.R

public val View.lv_courseware: ListView
    get() = findViewById<ListView>(R.id.lv_courseware)
