/*
 * View-scoped counterparts of the registthree accessors: each read calls findViewById on the
 * receiver afresh and returns null when the id is absent.
 */
package kotlinx.android.synthetic.main.item_registthree.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_rt_title
    get() = findViewById<AutoRelativeLayout>(R.id.ar_rt_title)

public val View.tv_rt_title
    get() = findViewById<TextView>(R.id.tv_rt_title)

public val View.tv_rt_content
    get() = findViewById<TextView>(R.id.tv_rt_content)
