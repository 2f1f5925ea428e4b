/*
 * Adds ar_pastRecord_title and lv_pastRecord to any View, searching that view's hierarchy on each
 * read; an id absent from it yields null.
 */
package kotlinx.android.synthetic.main.activity_past_record.view

import android.view.View
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

val View.ar_pastRecord_title
    get() = findViewById<AutoRelativeLayout>(R.id.ar_pastRecord_title)

val View.lv_pastRecord
    get() = findViewById<ListView>(R.id.lv_pastRecord)
