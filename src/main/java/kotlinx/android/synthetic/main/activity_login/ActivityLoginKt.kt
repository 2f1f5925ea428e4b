/*
 * Makes the views of the login layout reachable as typed extension properties on Activity and
 * Fragment. Thirteen private properties on AndroidExtensionsBase each resolve one id through
 * findViewByIdCached, and every property name matches the R.id it reads. The public Activity and
 * Fragment properties of the same names hold no logic: each casts its receiver to
 * AndroidExtensionsBase and delegates to the private one, so a receiver that doesn't implement
 * that interface fails on first access rather than at compile time. Nothing is stored here; every
 * read goes back to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The receiver is passed both as the extension's this and as the first argument, so whichever
 * Activity or Fragment was cast supplies the lookup; the declared TextView type is what callers
 * get.
 */
private val AndroidExtensionsBase.tv_login_title: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_login_title)
/**
 * Declared as ImageView, unlike the TextView-typed tv_ properties around it, so callers get
 * ImageView members only.
 */
private val AndroidExtensionsBase.tv_login_title2: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.tv_login_title2)
/**
 * AutoLinearLayout comes from com.zhy.autolayout; this declaration has to stay in step with the
 * class the layout uses for this id.
 */
private val AndroidExtensionsBase.ar_login_account: com.zhy.autolayout.AutoLinearLayout
    get() = findViewByIdCached(this, R.id.ar_login_account)
private val AndroidExtensionsBase.tv_login_account: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_login_account)
private val AndroidExtensionsBase.ce_login_phoneNum: android.widget.EditText
    get() = findViewByIdCached(this, R.id.ce_login_phoneNum)
private val AndroidExtensionsBase.ar_login_psw: com.zhy.autolayout.AutoLinearLayout
    get() = findViewByIdCached(this, R.id.ar_login_psw)
private val AndroidExtensionsBase.tv_login_psw: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_login_psw)
private val AndroidExtensionsBase.ce_login_psw: android.widget.EditText
    get() = findViewByIdCached(this, R.id.ce_login_psw)
private val AndroidExtensionsBase.tv_login_verification_code: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_login_verification_code)
/**
 * Typed CheckBox, so callers read and set the checked state through the CompoundButton methods.
 */
private val AndroidExtensionsBase.cb_agreement: android.widget.CheckBox
    get() = findViewByIdCached(this, R.id.cb_agreement)
private val AndroidExtensionsBase.tv_agreement: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_agreement)
private val AndroidExtensionsBase.bt_login: android.widget.Button
    get() = findViewByIdCached(this, R.id.bt_login)
private val AndroidExtensionsBase.layout_login_wx: com.zhy.autolayout.AutoLinearLayout
    get() = findViewByIdCached(this, R.id.layout_login_wx)
/**
 * Without the cast the receiver stays typed Activity, this same property is chosen again and the
 * getter calls itself until the stack overflows; with it, an Activity lacking
 * AndroidExtensionsBase throws ClassCastException.
 */
public val Activity.tv_login_title: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_title
    }
public val Activity.tv_login_title2: android.widget.ImageView
    get() {
        return (this as AndroidExtensionsBase).tv_login_title2
    }
public val Activity.ar_login_account: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_login_account
    }
public val Activity.tv_login_account: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_account
    }
public val Activity.ce_login_phoneNum: android.widget.EditText
    get() {
        return (this as AndroidExtensionsBase).ce_login_phoneNum
    }
public val Activity.ar_login_psw: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_login_psw
    }
public val Activity.tv_login_psw: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_psw
    }
public val Activity.ce_login_psw: android.widget.EditText
    get() {
        return (this as AndroidExtensionsBase).ce_login_psw
    }
public val Activity.tv_login_verification_code: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_verification_code
    }
public val Activity.cb_agreement: android.widget.CheckBox
    get() {
        return (this as AndroidExtensionsBase).cb_agreement
    }
public val Activity.tv_agreement: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_agreement
    }
public val Activity.bt_login: android.widget.Button
    get() {
        return (this as AndroidExtensionsBase).bt_login
    }
public val Activity.layout_login_wx: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_login_wx
    }
/**
 * The Fragment itself is cast, not its host activity, so the Fragment subclass must implement
 * AndroidExtensionsBase even when its Activity already does.
 */
public val Fragment.tv_login_title: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_title
    }
public val Fragment.tv_login_title2: android.widget.ImageView
    get() {
        return (this as AndroidExtensionsBase).tv_login_title2
    }
public val Fragment.ar_login_account: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_login_account
    }
public val Fragment.tv_login_account: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_account
    }
public val Fragment.ce_login_phoneNum: android.widget.EditText
    get() {
        return (this as AndroidExtensionsBase).ce_login_phoneNum
    }
public val Fragment.ar_login_psw: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_login_psw
    }
public val Fragment.tv_login_psw: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_psw
    }
public val Fragment.ce_login_psw: android.widget.EditText
    get() {
        return (this as AndroidExtensionsBase).ce_login_psw
    }
public val Fragment.tv_login_verification_code: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_login_verification_code
    }
public val Fragment.cb_agreement: android.widget.CheckBox
    get() {
        return (this as AndroidExtensionsBase).cb_agreement
    }
public val Fragment.tv_agreement: android.widget.TextView
    get() {
        return (this as AndroidExtensionsBase).tv_agreement
    }
public val Fragment.bt_login: android.widget.Button
    get() {
        return (this as AndroidExtensionsBase).bt_login
    }
/**
 * Adding a view to the login layout takes all three declarations: a private lookup plus Activity
 * and Fragment delegates like this one.
 */
public val Fragment.layout_login_wx: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_login_wx
    }
