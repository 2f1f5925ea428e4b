/*
 * Exposes five views from a layout as properties on Activity and on Fragment: a title bar, two
 * text inputs, a linear layout and a text label. Each public property casts its receiver to
 * AndroidExtensionsBase and reads a private inline property. That property passes the receiver and
 * a resource id to findViewByIdCached, so every lookup in this file goes through that one helper.
 */
package kotlinx.android.synthetic.main.activity_my_contact

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Inlined at each call site, with the receiver passed both as the extension receiver and as the
 * first argument of findViewByIdCached.
 */
private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Precondition: the Activity must also implement AndroidExtensionsBase, otherwise this `as` cast
 * throws ClassCastException on first access.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The same cast rule applies to the Fragment: a fragment that does not implement
 * AndroidExtensionsBase makes this property throw ClassCastException.
 */
public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.et_name
    get() = findViewByIdCached<EditText>(this, R.id.et_name)

public val Activity.et_name
    get() = (this as AndroidExtensionsBase).et_name

public val Fragment.et_name
    get() = (this as AndroidExtensionsBase).et_name

private inline val AndroidExtensionsBase.et_phone
    get() = findViewByIdCached<EditText>(this, R.id.et_phone)

public val Activity.et_phone
    get() = (this as AndroidExtensionsBase).et_phone

public val Fragment.et_phone
    get() = (this as AndroidExtensionsBase).et_phone

private inline val AndroidExtensionsBase.layout_relation
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_relation)

public val Activity.layout_relation
    get() = (this as AndroidExtensionsBase).layout_relation

public val Fragment.layout_relation
    get() = (this as AndroidExtensionsBase).layout_relation

private inline val AndroidExtensionsBase.tv_relation
    get() = findViewByIdCached<TextView>(this, R.id.tv_relation)

public val Activity.tv_relation
    get() = (this as AndroidExtensionsBase).tv_relation

public val Fragment.tv_relation
    get() = (this as AndroidExtensionsBase).tv_relation
