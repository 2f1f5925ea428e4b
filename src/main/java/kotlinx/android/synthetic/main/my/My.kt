/*
 * Gives Activity and Fragment typed access to the views of the "my" screen, one id at a time. Each
 * id has a private inline getter on AndroidExtensionsBase that passes the receiver and the R.id
 * constant to findViewByIdCached. Two public wrappers then cast an Activity or Fragment receiver
 * to AndroidExtensionsBase and read that getter, so both host types share one lookup path. The
 * cast is the only check, so the host must implement AndroidExtensionsBase before any of these
 * properties is read.
 */
package kotlinx.android.synthetic.main.my

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Being private and inline, this getter is copied into both public wrappers below instead of being
 * called, and it cannot be reached from outside this file.
 */
private inline val AndroidExtensionsBase.ar_my: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_my)

/**
 * The cast is unchecked ahead of time: an Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException here on first access.
 */
public val Activity.ar_my: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_my

/**
 * A Fragment gets the same cast and lookup as an Activity, so it carries the same requirement to
 * implement AndroidExtensionsBase.
 */
public val Fragment.ar_my: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_my

/**
 * The type argument and declared type are the app's own CircleImageView, so the layout element
 * behind R.id.ci_my must be that class.
 */
private inline val AndroidExtensionsBase.ci_my: CircleImageView
    get() = findViewByIdCached<CircleImageView>(this, R.id.ci_my)

public val Activity.ci_my: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_my

public val Fragment.ci_my: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_my

private inline val AndroidExtensionsBase.tv_my_name: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_my_name)

public val Activity.tv_my_name: TextView
    get() = (this as AndroidExtensionsBase).tv_my_name

public val Fragment.tv_my_name: TextView
    get() = (this as AndroidExtensionsBase).tv_my_name

/**
 * Unlike the neighbouring row properties, this one is typed AutoLinearLayout. Changing the view
 * class in the layout means changing both the type argument and the declared type here.
 */
private inline val AndroidExtensionsBase.ar_personalInfo: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.ar_personalInfo)

public val Activity.ar_personalInfo: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_personalInfo

public val Fragment.ar_personalInfo: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_personalInfo

private inline val AndroidExtensionsBase.ar_guardianManagement: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_guardianManagement)

public val Activity.ar_guardianManagement: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_guardianManagement

public val Fragment.ar_guardianManagement: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_guardianManagement

private inline val AndroidExtensionsBase.ar_bindingHospitalDepartment: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_bindingHospitalDepartment)

public val Activity.ar_bindingHospitalDepartment: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_bindingHospitalDepartment

public val Fragment.ar_bindingHospitalDepartment: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_bindingHospitalDepartment

private inline val AndroidExtensionsBase.ar_bindingDoctor: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_bindingDoctor)

public val Activity.ar_bindingDoctor: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_bindingDoctor

public val Fragment.ar_bindingDoctor: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_bindingDoctor

private inline val AndroidExtensionsBase.ar_instructions: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_instructions)

public val Activity.ar_instructions: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_instructions

public val Fragment.ar_instructions: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_instructions

/**
 * Every row follows the same three-part pattern of a private getter plus Activity and Fragment
 * wrappers, and each part repeats the same R.id constant.
 */
private inline val AndroidExtensionsBase.ar_intelligentCustomerService: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_intelligentCustomerService)

public val Activity.ar_intelligentCustomerService: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_intelligentCustomerService

public val Fragment.ar_intelligentCustomerService: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_intelligentCustomerService

/**
 * A new view id needs all three declarations, or one host type will lack the property.
 */
private inline val AndroidExtensionsBase.ar_setting: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_setting)

public val Activity.ar_setting: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_setting

public val Fragment.ar_setting: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_setting
