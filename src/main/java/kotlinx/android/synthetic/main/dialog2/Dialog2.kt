/*
 * Exposes the second dialog layout's title, info and ok text views on Activity and Fragment
 * receivers. Each public getter casts its receiver to AndroidExtensionsBase, then passes it and
 * the view id to findViewByIdCached through a private inline getter.
 */
package kotlinx.android.synthetic.main.dialog2

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.tv_txt_title: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_txt_title)

/**
 * Fails with ClassCastException when the Activity lacks AndroidExtensionsBase. This tv_txt_title
 * is a separate property from the one with the same name in the dialog package; imports decide
 * which one is used.
 */
public val Activity.tv_txt_title: TextView get() = (this as AndroidExtensionsBase).tv_txt_title

public val Fragment.tv_txt_title: TextView get() = (this as AndroidExtensionsBase).tv_txt_title

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.tv_info2: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_info2)

public val Activity.tv_info2: TextView get() = (this as AndroidExtensionsBase).tv_info2

public val Fragment.tv_info2: TextView get() = (this as AndroidExtensionsBase).tv_info2

private inline val AndroidExtensionsBase.ok2: TextView get() = findViewByIdCached<TextView>(this, R.id.ok2)

public val Activity.ok2: TextView get() = (this as AndroidExtensionsBase).ok2

public val Fragment.ok2: TextView get() = (this as AndroidExtensionsBase).ok2
