/*
 * Provides one Button, btn_ok, to Activity and Fragment receivers through a shared private getter.
 */
package kotlinx.android.synthetic.main.dialog_development

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Both public getters cast to AndroidExtensionsBase and reach this getter, so a receiver that does
 * not implement it fails with ClassCastException.
 */
private inline val AndroidExtensionsBase.btn_ok
    get() = findViewByIdCached<Button>(this, R.id.btn_ok)
val Activity.btn_ok
    get() = (this as AndroidExtensionsBase).btn_ok
val Fragment.btn_ok
    get() = (this as AndroidExtensionsBase).btn_ok
