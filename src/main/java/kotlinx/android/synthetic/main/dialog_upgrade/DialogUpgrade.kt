/*
 * Gives Activity and Fragment receivers typed access to six views: a RelativeLayout, three
 * TextViews and two Buttons. Each pair of public properties shares one private inline getter on
 * AndroidExtensionsBase. Both members of a pair cast their receiver to that type and hand it, with
 * an ID from the app's R class, to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.dialog_upgrade

import android.app.Activity
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.root
    get() = findViewByIdCached<RelativeLayout>(this, R.id.root)

/**
 * Requires the Activity to implement AndroidExtensionsBase; otherwise the cast throws
 * ClassCastException before any lookup.
 */
val Activity.root
    get() = (this as AndroidExtensionsBase).root

val Fragment.root
    get() = (this as AndroidExtensionsBase).root

private inline val AndroidExtensionsBase.txtTitle
    get() = findViewByIdCached<TextView>(this, R.id.txtTitle)

val Activity.txtTitle
    get() = (this as AndroidExtensionsBase).txtTitle

val Fragment.txtTitle
    get() = (this as AndroidExtensionsBase).txtTitle

/**
 * Although named like a button, skipVersionBtn is typed TextView, so callers see only TextView
 * members.
 */
private inline val AndroidExtensionsBase.skipVersionBtn
    get() = findViewByIdCached<TextView>(this, R.id.skipVersionBtn)

val Activity.skipVersionBtn
    get() = (this as AndroidExtensionsBase).skipVersionBtn

val Fragment.skipVersionBtn
    get() = (this as AndroidExtensionsBase).skipVersionBtn

private inline val AndroidExtensionsBase.txtChangelog
    get() = findViewByIdCached<TextView>(this, R.id.txtChangelog)

val Activity.txtChangelog
    get() = (this as AndroidExtensionsBase).txtChangelog

val Fragment.txtChangelog
    get() = (this as AndroidExtensionsBase).txtChangelog

/**
 * btnCancel and btnUpgrade are the only views in this set typed as Button.
 */
private inline val AndroidExtensionsBase.btnCancel
    get() = findViewByIdCached<Button>(this, R.id.btnCancel)

val Activity.btnCancel
    get() = (this as AndroidExtensionsBase).btnCancel

val Fragment.btnCancel
    get() = (this as AndroidExtensionsBase).btnCancel

private inline val AndroidExtensionsBase.btnUpgrade
    get() = findViewByIdCached<Button>(this, R.id.btnUpgrade)

val Activity.btnUpgrade
    get() = (this as AndroidExtensionsBase).btnUpgrade

val Fragment.btnUpgrade
    get() = (this as AndroidExtensionsBase).btnUpgrade
