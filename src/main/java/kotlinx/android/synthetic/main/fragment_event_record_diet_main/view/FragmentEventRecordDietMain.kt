/*
 * Adds read-only extension properties to any View that find children of the diet record layout by
 * fixed resource id. Each getter calls findViewById on the receiver, which searches the receiver
 * and its descendants and returns null when the id is absent. Nothing is stored, so every read
 * searches again. The ids form five groups (all, morning, noon, night, extra), each with a layout,
 * a text view and a plain view, plus a title row and a frame.
 */
package kotlinx.android.synthetic.main.fragment_event_record_diet_main.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * The typed call casts at the call site. If the id exists but names a view of another class, the
 * read throws ClassCastException instead of returning null.
 */
val View.layout_title: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_title)
        }

val View.layout_diet_all: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_diet_all)
        }

val View.tv_diet_all: TextView?
        get() {
            return findViewById<TextView>(R.id.tv_diet_all)
        }

/**
 * Typed as plain View, so any view class under this id is accepted without a cast failure.
 */
val View.view_diet_all: View?
        get() {
            return findViewById<View>(R.id.view_diet_all)
        }

val View.layout_diet_morning: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_diet_morning)
        }

val View.tv_diet_morning: TextView?
        get() {
            return findViewById<TextView>(R.id.tv_diet_morning)
        }

val View.view_diet_morning: View?
        get() {
            return findViewById<View>(R.id.view_diet_morning)
        }

val View.layout_diet_noon: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_diet_noon)
        }

val View.tv_diet_noon: TextView?
        get() {
            return findViewById<TextView>(R.id.tv_diet_noon)
        }

val View.view_diet_noon: View?
        get() {
            return findViewById<View>(R.id.view_diet_noon)
        }

val View.layout_diet_night: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_diet_night)
        }

val View.tv_diet_night: TextView?
        get() {
            return findViewById<TextView>(R.id.tv_diet_night)
        }

val View.view_diet_night: View?
        get() {
            return findViewById<View>(R.id.view_diet_night)
        }

val View.layout_diet_extra: AutoLinearLayout?
        get() {
            return findViewById<AutoLinearLayout>(R.id.layout_diet_extra)
        }

val View.tv_diet_extra: TextView?
        get() {
            return findViewById<TextView>(R.id.tv_diet_extra)
        }

val View.view_diet_extra: View?
        get() {
            return findViewById<View>(R.id.view_diet_extra)
        }

/**
 * Typed as AutoFrameLayout, unlike the AutoLinearLayout rows above, so the view under this id must
 * be of that class or the read throws.
 */
val View.layout_frame_data: AutoFrameLayout?
        get() {
            return findViewById<AutoFrameLayout>(R.id.layout_frame_data)
        }
