/*
 * Lets an Activity or Fragment read eight views by id as typed properties: an online group and a
 * detail group, each with a layout, a text and a plain view, plus a frame and a title layout.
 * Every public getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached
 * with that receiver as both target and argument. Private twins on AndroidExtensionsBase make the
 * same call without the cast. The View getters in the .view subpackage use the same names, so the
 * import at the call site decides which lookup runs.
 */
package kotlinx.android.synthetic.main.fragment_monitor

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * This getter is private, so only this file can call it, and it needs no cast because its receiver
 * already has the AndroidExtensionsBase type.
 */
private val AndroidExtensionsBase.layout_monitor_online: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_monitor_online)

/**
 * The `as` cast throws ClassCastException for an Activity that does not implement
 * AndroidExtensionsBase, before any lookup happens. `let` only lets the lookup run on the cast
 * value.
 */
val Activity.layout_monitor_online: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_monitor_online) }

/**
 * This getter follows the same path for a Fragment, so the Fragment class itself must implement
 * AndroidExtensionsBase. The AutoLinearLayout type is declared here, not checked.
 */
val Fragment.layout_monitor_online: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_monitor_online) }

private val AndroidExtensionsBase.tv_monitor_online: TextView get() = findViewByIdCached(this, R.id.tv_monitor_online)

val Activity.tv_monitor_online: TextView get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_monitor_online) }

val Fragment.tv_monitor_online: TextView get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_monitor_online) }

private val AndroidExtensionsBase.view_monitor_online: View get() = findViewByIdCached(this, R.id.view_monitor_online)

/**
 * The result is typed as plain View, so a caller that needs a subclass must cast it itself.
 */
val Activity.view_monitor_online: View get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_monitor_online) }

val Fragment.view_monitor_online: View get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_monitor_online) }

private val AndroidExtensionsBase.layout_monitor_detail: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_monitor_detail)

val Activity.layout_monitor_detail: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_monitor_detail) }

val Fragment.layout_monitor_detail: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_monitor_detail) }

private val AndroidExtensionsBase.tv_monitor_detail: TextView get() = findViewByIdCached(this, R.id.tv_monitor_detail)

val Activity.tv_monitor_detail: TextView get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_monitor_detail) }

val Fragment.tv_monitor_detail: TextView get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_monitor_detail) }

private val AndroidExtensionsBase.view_monitor_detail: View get() = findViewByIdCached(this, R.id.view_monitor_detail)

val Activity.view_monitor_detail: View get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_monitor_detail) }

val Fragment.view_monitor_detail: View get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_monitor_detail) }

/**
 * This getter returns an AutoFrameLayout, unlike the AutoLinearLayout used for the other
 * containers in this file.
 */
private val AndroidExtensionsBase.layout_frame: AutoFrameLayout get() = findViewByIdCached(this, R.id.layout_frame)

val Activity.layout_frame: AutoFrameLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_frame) }

val Fragment.layout_frame: AutoFrameLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_frame) }

private val AndroidExtensionsBase.layout_title: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_title)

val Activity.layout_title: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_title) }

val Fragment.layout_title: AutoLinearLayout get() =
        (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_title) }
