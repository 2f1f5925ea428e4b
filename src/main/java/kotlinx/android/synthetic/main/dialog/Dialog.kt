/*
 * Exposes the dialog layout's text views on Activity and Fragment receivers. Each public property
 * casts its receiver to AndroidExtensionsBase and calls a private inline getter. That getter
 * passes the receiver and the view id to findViewByIdCached, so every Activity or Fragment using
 * these properties must implement that interface.
 */
package kotlinx.android.synthetic.main.dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.tv_txt_title: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_txt_title)

/**
 * Throws ClassCastException when this Activity does not implement AndroidExtensionsBase.
 */
public val Activity.tv_txt_title: TextView get() = (this as AndroidExtensionsBase).tv_txt_title

/**
 * A Fragment that does not implement AndroidExtensionsBase fails the cast in the same way.
 */
public val Fragment.tv_txt_title: TextView get() = (this as AndroidExtensionsBase).tv_txt_title

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.tv_info: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_info)

public val Activity.tv_info: TextView get() = (this as AndroidExtensionsBase).tv_info

public val Fragment.tv_info: TextView get() = (this as AndroidExtensionsBase).tv_info

private inline val AndroidExtensionsBase.cancel: TextView get() = findViewByIdCached<TextView>(this, R.id.cancel)

public val Activity.cancel: TextView get() = (this as AndroidExtensionsBase).cancel

public val Fragment.cancel: TextView get() = (this as AndroidExtensionsBase).cancel

private inline val AndroidExtensionsBase.ok: TextView get() = findViewByIdCached<TextView>(this, R.id.ok)

public val Activity.ok: TextView get() = (this as AndroidExtensionsBase).ok

public val Fragment.ok: TextView get() = (this as AndroidExtensionsBase).ok
