/*
 * Exposes a department row's AutoRelativeLayout container, name TextView and CheckBox as
 * properties on Activity and Fragment receivers. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls a private inline getter. That getter passes the object and the
 * R.id to findViewByIdCached. The typed result relies on each id really naming a view of the
 * stated class.
 */
package kotlinx.android.synthetic.main.item_department

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

// Views are looked up through the owner's cache
private inline val AndroidExtensionsBase.ar_department
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_department)

/**
 * An Activity that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException.
 */
public val Activity.ar_department
    get() = (this as AndroidExtensionsBase).ar_department

public val Fragment.ar_department
    get() = (this as AndroidExtensionsBase).ar_department

private inline val AndroidExtensionsBase.tv_item_departmentName
    get() = findViewByIdCached<TextView>(this, R.id.tv_item_departmentName)

public val Activity.tv_item_departmentName
    get() = (this as AndroidExtensionsBase).tv_item_departmentName

public val Fragment.tv_item_departmentName
    get() = (this as AndroidExtensionsBase).tv_item_departmentName

private inline val AndroidExtensionsBase.cb_item_department
    get() = findViewByIdCached<CheckBox>(this, R.id.cb_item_department)

public val Activity.cb_item_department
    get() = (this as AndroidExtensionsBase).cb_item_department

public val Fragment.cb_item_department
    get() = (this as AndroidExtensionsBase).cb_item_department
