/*
 * Exposes the child views of one inflated layout as extension properties on View, so code holding
 * the root can reach a child by name instead of by resource id. Each getter calls findViewById
 * again on every access, searching the receiver and its descendants with no caching, so reading a
 * property in a loop repeats the search.
 */
package kotlinx.android.synthetic.main.homepagernowear.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The type comes from the generic argument. If the receiver has no view with this id, findViewById
 * returns null and the first member access fails.
 */
val View.layout_frame get() = findViewById<AutoFrameLayout>(R.id.layout_frame)

val View.layout_no_conn get() = findViewById<AutoLinearLayout>(R.id.layout_no_conn)

val View.tv_polarization_title get() = findViewById<TextView>(R.id.tv_polarization_title)

val View.tv_polarization_desc get() = findViewById<TextView>(R.id.tv_polarization_desc)

val View.btn_start_monitor get() = findViewById<Button>(R.id.btn_start_monitor)

val View.layout_polarization get() = findViewById<AutoLinearLayout>(R.id.layout_polarization)

// This id comes from the library module's resources
val View.content get() = findViewById<AutoRelativeLayout>(com.example.easylib.R.id.content)

val View.iv_polarization_anim get() = findViewById<ImageView>(R.id.iv_polarization_anim)

val View.tv_polarization_time get() = findViewById<TextView>(R.id.tv_polarization_time)

val View.tv_polarization_desc2 get() = findViewById<TextView>(R.id.tv_polarization_desc2)

val View.layout_bg_input get() = findViewById<AutoLinearLayout>(R.id.layout_bg_input)

val View.btn_bg_input get() = findViewById<Button>(R.id.btn_bg_input)

val View.layout_tir get() = findViewById<AutoLinearLayout>(R.id.layout_tir)
