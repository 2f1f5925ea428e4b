/*
 * Gives an Activity or Fragment typed access to the widgets of this layout. Each id has one
 * private inline getter on AndroidExtensionsBase, which calls findViewByIdCached with the receiver
 * and the id. Two public getters cast the Activity or Fragment to that base and delegate to it, so
 * both receivers take the same path. The cast is a precondition: a receiver that does not
 * implement AndroidExtensionsBase throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_retrieve_password

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The private inline getter is the only place that names the id and the type. To change either
 * one, edit this line, and both public getters will follow.
 */
private inline val AndroidExtensionsBase.ar_retrievePsw_title get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_retrievePsw_title)
public val Activity.ar_retrievePsw_title get() = (this as AndroidExtensionsBase).ar_retrievePsw_title
public val Fragment.ar_retrievePsw_title get() = (this as AndroidExtensionsBase).ar_retrievePsw_title
private inline val AndroidExtensionsBase.iv_retrievePsw_back get() = findViewByIdCached<ImageView>(this, R.id.iv_retrievePsw_back)
public val Activity.iv_retrievePsw_back get() = (this as AndroidExtensionsBase).iv_retrievePsw_back
public val Fragment.iv_retrievePsw_back get() = (this as AndroidExtensionsBase).iv_retrievePsw_back
private inline val AndroidExtensionsBase.tv_retrievePsw_title get() = findViewByIdCached<TextView>(this, R.id.tv_retrievePsw_title)
public val Activity.tv_retrievePsw_title get() = (this as AndroidExtensionsBase).tv_retrievePsw_title
public val Fragment.tv_retrievePsw_title get() = (this as AndroidExtensionsBase).tv_retrievePsw_title
/**
 * ar_retrievePsw_account is an AutoLinearLayout, while ar_retrievePsw_title is an
 * AutoRelativeLayout. Callers must use the type declared for each property.
 */
private inline val AndroidExtensionsBase.ar_retrievePsw_account get() = findViewByIdCached<AutoLinearLayout>(this, R.id.ar_retrievePsw_account)
public val Activity.ar_retrievePsw_account get() = (this as AndroidExtensionsBase).ar_retrievePsw_account
public val Fragment.ar_retrievePsw_account get() = (this as AndroidExtensionsBase).ar_retrievePsw_account
private inline val AndroidExtensionsBase.tv_retrievePsw_account get() = findViewByIdCached<TextView>(this, R.id.tv_retrievePsw_account)
public val Activity.tv_retrievePsw_account get() = (this as AndroidExtensionsBase).tv_retrievePsw_account
public val Fragment.tv_retrievePsw_account get() = (this as AndroidExtensionsBase).tv_retrievePsw_account
/**
 * This property is read as ClearableEditText rather than as a plain EditText, so callers get that
 * class's own members without casting.
 */
private inline val AndroidExtensionsBase.ce_retrievePsw_phoneNum get() = findViewByIdCached<ClearableEditText>(this, R.id.ce_retrievePsw_phoneNum)
public val Activity.ce_retrievePsw_phoneNum get() = (this as AndroidExtensionsBase).ce_retrievePsw_phoneNum
public val Fragment.ce_retrievePsw_phoneNum get() = (this as AndroidExtensionsBase).ce_retrievePsw_phoneNum
private inline val AndroidExtensionsBase.bt_retrievePsw_code get() = findViewByIdCached<Button>(this, R.id.bt_retrievePsw_code)
public val Activity.bt_retrievePsw_code get() = (this as AndroidExtensionsBase).bt_retrievePsw_code
public val Fragment.bt_retrievePsw_code get() = (this as AndroidExtensionsBase).bt_retrievePsw_code
