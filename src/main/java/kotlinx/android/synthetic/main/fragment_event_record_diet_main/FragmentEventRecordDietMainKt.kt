/*
 * Gives an Activity or Fragment typed access to the views of a diet record layout: a title
 * container, a frame for data, and, for each of all, morning, noon, night and extra, an
 * AutoLinearLayout, a TextView and a plain View. Every id has three variants: a private one on
 * AndroidExtensionsBase and public ones on Activity and Fragment. The public ones cast their
 * receiver to AndroidExtensionsBase and call findViewByIdCached with it as both receiver and first
 * argument. Results are nullable, so a missing view yields null, while a view of another type
 * under the id throws ClassCastException.
 */
@file:JvmName("FragmentEventRecordDietMainKt")

package kotlinx.android.synthetic.main.fragment_event_record_diet_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * Private and inline, this variant is visible only in this file; it makes the same
 * findViewByIdCached call as the public ones, but its receiver is already typed as
 * AndroidExtensionsBase, so it needs no cast.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_title(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_title) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_title(): AutoLinearLayout? {
    // Holding the cast result in base lets the same object serve as both the receiver and the
    // first argument of findViewByIdCached.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_title) as AutoLinearLayout?
}

/**
 * Fragment variant of the title lookup; it goes through the same cast, so a Fragment that does not
 * implement AndroidExtensionsBase fails with ClassCastException rather than returning null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_title(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    // The cast to AutoLinearLayout? passes null through unchanged, so an id absent from the
    // current layout gives null, but a view of another class under layout_title throws
    // ClassCastException.
    return base.findViewByIdCached(base, R.id.layout_title) as AutoLinearLayout?
}

/**
 * Container for the all section; a view under this id must be an AutoLinearLayout or a subclass of
 * it for the cast to pass.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_diet_all(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_diet_all) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_diet_all(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_all) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_diet_all(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_all) as AutoLinearLayout?
}

/**
 * Label of the all section, cast to TextView?; a subclass of TextView also passes the cast.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_diet_all(): TextView? =
    findViewByIdCached(this, R.id.tv_diet_all) as TextView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getTv_diet_all(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_all) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getTv_diet_all(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_all) as TextView?
}

/**
 * Plain View lookup for the all section; the cast to View? asks for nothing beyond being a View,
 * so the layout may use any widget class for this id.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getView_diet_all(): View? =
    findViewByIdCached(this, R.id.view_diet_all) as View?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getView_diet_all(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_all) as View?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getView_diet_all(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_all) as View?
}

/**
 * The morning section starts here and repeats the container, label and plain view pattern of the
 * all section with its own ids; the noon, night and extra groups below follow the same shape.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_diet_morning(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_diet_morning) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_diet_morning(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_morning) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_diet_morning(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_morning) as AutoLinearLayout?
}

/**
 * Each id has its own getter, so the return type, here TextView?, is fixed by the function chosen
 * and callers need no cast of their own.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_diet_morning(): TextView? =
    findViewByIdCached(this, R.id.tv_diet_morning) as TextView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getTv_diet_morning(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_morning) as TextView?
}

/**
 * Returns null when the fragment's layout lacks tv_diet_morning or the underlying lookup otherwise
 * yields null, so callers must handle null with ?. or an explicit check.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getTv_diet_morning(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_morning) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getView_diet_morning(): View? =
    findViewByIdCached(this, R.id.view_diet_morning) as View?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getView_diet_morning(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_morning) as View?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getView_diet_morning(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_morning) as View?
}

/**
 * Noon container; the three getters share one name and differ only by receiver type
 * (AndroidExtensionsBase, Activity or Fragment), and the private one is reachable only from this
 * file.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_diet_noon(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_diet_noon) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_diet_noon(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_noon) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_diet_noon(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_noon) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_diet_noon(): TextView? =
    findViewByIdCached(this, R.id.tv_diet_noon) as TextView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getTv_diet_noon(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_noon) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getTv_diet_noon(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_noon) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getView_diet_noon(): View? =
    findViewByIdCached(this, R.id.view_diet_noon) as View?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getView_diet_noon(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_noon) as View?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getView_diet_noon(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_noon) as View?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_diet_night(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_diet_night) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_diet_night(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_night) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_diet_night(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_night) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_diet_night(): TextView? =
    findViewByIdCached(this, R.id.tv_diet_night) as TextView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getTv_diet_night(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_night) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getTv_diet_night(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_night) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getView_diet_night(): View? =
    findViewByIdCached(this, R.id.view_diet_night) as View?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getView_diet_night(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_night) as View?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getView_diet_night(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_night) as View?
}

/**
 * Extra section container; like every id in this file, layout_diet_extra is read from the app's R
 * class, so renaming the id in the layout requires the same rename here or this file stops
 * compiling.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_diet_extra(): AutoLinearLayout? =
    findViewByIdCached(this, R.id.layout_diet_extra) as AutoLinearLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_diet_extra(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_extra) as AutoLinearLayout?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_diet_extra(): AutoLinearLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_diet_extra) as AutoLinearLayout?
}

/**
 * Label for the extra section; an absent view yields null instead of an exception, so calling code
 * can set text only when the label exists.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_diet_extra(): TextView? =
    findViewByIdCached(this, R.id.tv_diet_extra) as TextView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getTv_diet_extra(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_extra) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getTv_diet_extra(): TextView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_diet_extra) as TextView?
}

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getView_diet_extra(): View? =
    findViewByIdCached(this, R.id.view_diet_extra) as View?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getView_diet_extra(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_extra) as View?
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getView_diet_extra(): View? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_diet_extra) as View?
}

/**
 * Frame holding the data area, the only lookup in this file typed as AutoFrameLayout; a view under
 * layout_frame_data that is not an AutoFrameLayout throws ClassCastException.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLayout_frame_data(): AutoFrameLayout? =
    findViewByIdCached(this, R.id.layout_frame_data) as AutoFrameLayout?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getLayout_frame_data(): AutoFrameLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_frame_data) as AutoFrameLayout?
}

/**
 * Fragment entry point for the data frame; each call redoes the cast and the lookup, so keeping
 * the result in a local variable avoids repeating them within one method.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.getLayout_frame_data(): AutoFrameLayout? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_frame_data) as AutoFrameLayout?
}
