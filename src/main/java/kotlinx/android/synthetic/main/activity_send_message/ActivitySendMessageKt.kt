/*
 * Gives an Activity or Fragment typed, property-style access to the send-message screen's views by
 * resource id. Each view has three properties: a private inline getter on AndroidExtensionsBase
 * that passes the receiver and the id to findViewByIdCached, and public Activity and Fragment
 * getters that cast the receiver to AndroidExtensionsBase and forward to it. Every lookup goes
 * through that one private getter, and the type argument fixes the class the view is returned as.
 */
package kotlinx.android.synthetic.main.activity_send_message

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout

/**
 * Being private and inline, this getter is expanded into the two public getters below and cannot
 * be called from outside this file.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * and this happens before any lookup.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The cast is on the Fragment itself, so the Fragment subclass, and not its host Activity, must
 * implement AndroidExtensionsBase.
 */
public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.tv_regist_title: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_regist_title)

public val Activity.tv_regist_title: TextView
    get() = (this as AndroidExtensionsBase).tv_regist_title

public val Fragment.tv_regist_title: TextView
    get() = (this as AndroidExtensionsBase).tv_regist_title

private inline val AndroidExtensionsBase.ar_regist_account: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.ar_regist_account)

public val Activity.ar_regist_account: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_regist_account

public val Fragment.ar_regist_account: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_regist_account

private inline val AndroidExtensionsBase.ce_regist_phoneNum: ClearableEditText
    get() = findViewByIdCached<ClearableEditText>(this, R.id.ce_regist_phoneNum)

public val Activity.ce_regist_phoneNum: ClearableEditText
    get() = (this as AndroidExtensionsBase).ce_regist_phoneNum

public val Fragment.ce_regist_phoneNum: ClearableEditText
    get() = (this as AndroidExtensionsBase).ce_regist_phoneNum

private inline val AndroidExtensionsBase.bt_regist_code: Button
    get() = findViewByIdCached<Button>(this, R.id.bt_regist_code)

public val Activity.bt_regist_code: Button
    get() = (this as AndroidExtensionsBase).bt_regist_code

public val Fragment.bt_regist_code: Button
    get() = (this as AndroidExtensionsBase).bt_regist_code
