/*
 * Exposes the dialog_bind_doctor layout's content text and its yes and no buttons on Activity and
 * Fragment receivers. Each public getter casts its receiver to AndroidExtensionsBase, then hands
 * it and the view id to findViewByIdCached through a private inline getter.
 */
package kotlinx.android.synthetic.main.dialog_bind_doctor

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.tv_content: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_content)

public val Activity.tv_content: TextView get() = (this as AndroidExtensionsBase).tv_content

public val Fragment.tv_content: TextView get() = (this as AndroidExtensionsBase).tv_content

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.btn_yes: Button get() = findViewByIdCached<Button>(this, R.id.btn_yes)

/**
 * Casting an Activity that does not implement AndroidExtensionsBase throws ClassCastException
 * before any lookup happens.
 */
public val Activity.btn_yes: Button get() = (this as AndroidExtensionsBase).btn_yes

public val Fragment.btn_yes: Button get() = (this as AndroidExtensionsBase).btn_yes

@Suppress("SpellCheckingInspection")
private inline val AndroidExtensionsBase.btn_no: Button get() = findViewByIdCached<Button>(this, R.id.btn_no)

public val Activity.btn_no: Button get() = (this as AndroidExtensionsBase).btn_no

public val Fragment.btn_no: Button get() = (this as AndroidExtensionsBase).btn_no
