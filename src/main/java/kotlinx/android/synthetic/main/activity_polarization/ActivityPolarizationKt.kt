/*
 * Gives any Activity four view properties for the polarization screen: an animation image, two
 * text views and an end-wear button. Each public getter casts the activity to
 * AndroidExtensionsBase and calls a private inline getter, which looks up the view through
 * findViewByIdCached with the view type fixed. The cast throws ClassCastException for an activity
 * that does not implement AndroidExtensionsBase.
 */
@file:JvmName("ActivityPolarizationKt")

package kotlinx.android.synthetic.main.activity_polarization

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Each private getter is inline, so the public getter below reduces to one findViewByIdCached call
 * on the cast receiver.
 */
private inline val AndroidExtensionsBase.iv_polarization_anim
    get() = findViewByIdCached<ImageView>(this, R.id.iv_polarization_anim)

private inline val AndroidExtensionsBase.tv_polarization_time
    get() = findViewByIdCached<TextView>(this, R.id.tv_polarization_time)

private inline val AndroidExtensionsBase.tv_polarization_title
    get() = findViewByIdCached<TextView>(this, R.id.tv_polarization_title)

private inline val AndroidExtensionsBase.bt_polarization_endWear
    get() = findViewByIdCached<Button>(this, R.id.bt_polarization_endWear)

val Activity.iv_polarization_anim
    get() = (this as AndroidExtensionsBase).iv_polarization_anim

val Activity.tv_polarization_time
    get() = (this as AndroidExtensionsBase).tv_polarization_time

val Activity.tv_polarization_title
    get() = (this as AndroidExtensionsBase).tv_polarization_title

val Activity.bt_polarization_endWear
    get() = (this as AndroidExtensionsBase).bt_polarization_endWear
