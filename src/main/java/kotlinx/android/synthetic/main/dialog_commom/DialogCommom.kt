/*
 * Gives Activity and Fragment receivers typed access to four TextViews by resource ID. Each public
 * property casts its receiver to AndroidExtensionsBase and reads a private inline extension. That
 * extension passes the base and an ID to findViewByIdCached. The IDs come from three separate R
 * classes, one per import or qualified name.
 */
package kotlinx.android.synthetic.main.dialog_commom

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.R

import com.kanyun.kace.AndroidExtensionsBase

/**
 * Because the getter is inline, its body is copied into the Activity and Fragment getters below.
 */
private inline val AndroidExtensionsBase.title
    get() = findViewByIdCached<TextView>(this, R.id.title)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase,
 * before any lookup happens.
 */
val Activity.title
    get() = (this as AndroidExtensionsBase).title

val Fragment.title
    get() = (this as AndroidExtensionsBase).title

private inline val AndroidExtensionsBase.content
    get() = findViewByIdCached<TextView>(this, com.example.easylib.R.id.content)

val Activity.content
    get() = (this as AndroidExtensionsBase).content

val Fragment.content
    get() = (this as AndroidExtensionsBase).content

private inline val AndroidExtensionsBase.cancel
    get() = findViewByIdCached<TextView>(this, com.pelnefen.android.bloodsugar.R.id.cancel)

val Activity.cancel
    get() = (this as AndroidExtensionsBase).cancel

val Fragment.cancel
    get() = (this as AndroidExtensionsBase).cancel

private inline val AndroidExtensionsBase.submit
    get() = findViewByIdCached<TextView>(this, com.pelnefen.android.bloodsugar.R.id.submit)

val Activity.submit
    get() = (this as AndroidExtensionsBase).submit

val Fragment.submit
    get() = (this as AndroidExtensionsBase).submit
