/*
 * Reach the same pop-up widgets from any View: each getter runs findViewById on the receiver with
 * the widget's R.id, with no cast and no stored reference.
 */
package kotlinx.android.synthetic.main.pop.view

import android.view.View
import android.widget.TextView

import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

val View.parent1
    get() = findViewById<AutoRelativeLayout>(R.id.parent1)
val View.ll_popup1
    get() = findViewById<AutoLinearLayout>(R.id.ll_popup1)
val View.ar_cancel
    get() = findViewById<AutoRelativeLayout>(R.id.ar_cancel)
val View.tv_cancel
    get() = findViewById<TextView>(R.id.tv_cancel)
val View.tv_pop_title
    get() = findViewById<TextView>(R.id.tv_pop_title)
val View.ar_sure
    get() = findViewById<AutoRelativeLayout>(R.id.ar_sure)
val View.tv_sure
    get() = findViewById<TextView>(R.id.tv_sure)
/**
 * The receiver must contain the picker; a view outside it finds nothing and yields null.
 */
val View.wheelview
    get() = findViewById<WheelView>(R.id.wheelview)
