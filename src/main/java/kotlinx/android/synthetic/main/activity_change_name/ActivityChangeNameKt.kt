/*
 * Gives an Activity or Fragment typed access to two ClearableEditText fields and a Button. Each
 * public property casts its receiver to AndroidExtensionsBase and forwards to a private inline
 * getter, which calls findViewByIdCached with the receiver and the matching resource id.
 */
@file:JvmName("ActivityChangeNameKt")

package kotlinx.android.synthetic.main.activity_change_name

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

private inline val AndroidExtensionsBase.et_changeName
    get() = findViewByIdCached<ClearableEditText>(this, R.id.et_changeName)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase, because
 * this cast is only checked at runtime.
 */
val Activity.et_changeName
    get() = (this as AndroidExtensionsBase).et_changeName

val Fragment.et_changeName
    get() = (this as AndroidExtensionsBase).et_changeName

private inline val AndroidExtensionsBase.et_hbA1C
    get() = findViewByIdCached<ClearableEditText>(this, R.id.et_hbA1C)

val Activity.et_hbA1C
    get() = (this as AndroidExtensionsBase).et_hbA1C

val Fragment.et_hbA1C
    get() = (this as AndroidExtensionsBase).et_hbA1C

private inline val AndroidExtensionsBase.bt_changeName
    get() = findViewByIdCached<Button>(this, R.id.bt_changeName)

val Activity.bt_changeName
    get() = (this as AndroidExtensionsBase).bt_changeName

val Fragment.bt_changeName
    get() = (this as AndroidExtensionsBase).bt_changeName
