/*
 * Exposes the views of one layout as typed properties on any Activity or Fragment, so callers can
 * write tv_name instead of looking a view up by id. Each id gets three getters. A private inline
 * getter on AndroidExtensionsBase passes the receiver and the R.id value to findViewByIdCached.
 * Public Activity and Fragment getters cast their receiver to AndroidExtensionsBase and reuse that
 * private getter. Nothing is stored in this file, so any caching happens behind
 * findViewByIdCached, and a host can use these getters only if it implements
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.fragment_my_glu

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

//--------------------------Please do not make any modifications!!!--------------------------//
//圖層，通知中心
private inline val AndroidExtensionsBase.layout_msg: RelativeLayout get() = findViewByIdCached(this, R.id.layout_msg)
/**
 * The `as` cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, and every public getter below carries the same requirement. Because the
 * private getter is inline, its lookup call is copied into this body rather than called.
 */
val Activity.layout_msg: RelativeLayout get() = (this as AndroidExtensionsBase).layout_msg
/**
 * The Fragment getter can share the name layout_msg with the Activity one because their receiver
 * types differ. Both reach the same private lookup and follow the same cast rule.
 */
val Fragment.layout_msg: RelativeLayout get() = (this as AndroidExtensionsBase).layout_msg
/**
 * layout_message uses its own id, distinct from layout_msg, so the two getters return different
 * views even though they sit under one heading.
 */
private inline val AndroidExtensionsBase.layout_message: LinearLayout get() = findViewByIdCached(this, R.id.layout_message)
val Activity.layout_message: LinearLayout get() = (this as AndroidExtensionsBase).layout_message
val Fragment.layout_message: LinearLayout get() = (this as AndroidExtensionsBase).layout_message
/**
 * The declared type ImageView fixes the type the lookup is asked to return, so it must be kept in
 * step with the class of the iv_msg view in the layout.
 */
private inline val AndroidExtensionsBase.iv_msg : ImageView get() = findViewByIdCached(this, R.id.iv_msg)
val Activity.iv_msg : ImageView get() = (this as AndroidExtensionsBase).iv_msg
val Fragment.iv_msg : ImageView get() = (this as AndroidExtensionsBase).iv_msg

//個人訊息tag
private inline val AndroidExtensionsBase.layout_my: AutoRelativeLayout get() = findViewByIdCached(this, R.id.layout_my)
/**
 * These getters return the AutoRelativeLayout subclass itself, so callers can use its API without
 * casting.
 */
val Activity.layout_my: AutoRelativeLayout get() = (this as AndroidExtensionsBase).layout_my
val Fragment.layout_my: AutoRelativeLayout get() = (this as AndroidExtensionsBase).layout_my
private inline val AndroidExtensionsBase.tv_name : TextView get() = findViewByIdCached(this, R.id.tv_name)
val Activity.tv_name : TextView get() = (this as AndroidExtensionsBase).tv_name
val Fragment.tv_name : TextView get() = (this as AndroidExtensionsBase).tv_name
private inline val AndroidExtensionsBase.tv_age : TextView get() = findViewByIdCached(this, R.id.tv_age)
val Activity.tv_age : TextView get() = (this as AndroidExtensionsBase).tv_age
val Fragment.tv_age : TextView get() = (this as AndroidExtensionsBase).tv_age
/**
 * ci_my is typed as the app's CircleImageView rather than a platform ImageView, so members of that
 * class are reachable directly.
 */
private inline val AndroidExtensionsBase.ci_my : CircleImageView get() = findViewByIdCached(this, R.id.ci_my)
val Activity.ci_my : CircleImageView get() = (this as AndroidExtensionsBase).ci_my
val Fragment.ci_my : CircleImageView get() = (this as AndroidExtensionsBase).ci_my

//--活動程序
private inline val AndroidExtensionsBase.layout_event: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_event)
/**
 * Each getter resolves only its own id. Reading layout_event does not resolve the four warning
 * text views below it; each one does its own lookup on first use.
 */
val Activity.layout_event: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_event
val Fragment.layout_event: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_event
private inline val AndroidExtensionsBase.tv_warn_glu : TextView get() = findViewByIdCached(this, R.id.tv_warn_glu)
val Activity.tv_warn_glu : TextView get() = (this as AndroidExtensionsBase).tv_warn_glu
val Fragment.tv_warn_glu : TextView get() = (this as AndroidExtensionsBase).tv_warn_glu
private inline val AndroidExtensionsBase.tv_warn_rest : TextView get() = findViewByIdCached(this, R.id.tv_warn_rest)
val Activity.tv_warn_rest : TextView get() = (this as AndroidExtensionsBase).tv_warn_rest
val Fragment.tv_warn_rest : TextView get() = (this as AndroidExtensionsBase).tv_warn_rest
private inline val AndroidExtensionsBase.tv_warn_eat : TextView get() = findViewByIdCached(this, R.id.tv_warn_eat)
val Activity.tv_warn_eat : TextView get() = (this as AndroidExtensionsBase).tv_warn_eat
val Fragment.tv_warn_eat : TextView get() = (this as AndroidExtensionsBase).tv_warn_eat
/**
 * tv_warn_bg_input follows the same triple as the other warnings, so adding another warning view
 * needs a private getter plus both public getters, all using the same id.
 */
private inline val AndroidExtensionsBase.tv_warn_bg_input : TextView get() = findViewByIdCached(this, R.id.tv_warn_bg_input)
val Activity.tv_warn_bg_input : TextView get() = (this as AndroidExtensionsBase).tv_warn_bg_input
val Fragment.tv_warn_bg_input : TextView get() = (this as AndroidExtensionsBase).tv_warn_bg_input

//--血糖值
private inline val AndroidExtensionsBase.layout_my_glu: AutoRelativeLayout get() = findViewByIdCached(this, R.id.layout_my_glu)
/**
 * layout_my_glu and tv_my_tm are reached separately, even though the text view may sit inside the
 * layout. Callers need not walk the hierarchy themselves.
 */
val Activity.layout_my_glu: AutoRelativeLayout get() = (this as AndroidExtensionsBase).layout_my_glu
val Fragment.layout_my_glu: AutoRelativeLayout get() = (this as AndroidExtensionsBase).layout_my_glu
private inline val AndroidExtensionsBase.tv_my_tm : TextView get() = findViewByIdCached(this, R.id.tv_my_tm)
val Activity.tv_my_tm : TextView get() = (this as AndroidExtensionsBase).tv_my_tm
val Fragment.tv_my_tm : TextView get() = (this as AndroidExtensionsBase).tv_my_tm

//--個人設定
private inline val AndroidExtensionsBase.layout_options: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_options)
/**
 * Each settings row is its own AutoLinearLayout with its own id, so a row can be hidden or given a
 * click handler without touching the others.
 */
val Activity.layout_options: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_options
val Fragment.layout_options: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_options
private inline val AndroidExtensionsBase.layout_device: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_device)
val Activity.layout_device: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_device
val Fragment.layout_device: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_device
private inline val AndroidExtensionsBase.layout_guardianManagement: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_guardianManagement)
val Activity.layout_guardianManagement: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_guardianManagement
val Fragment.layout_guardianManagement: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_guardianManagement
private inline val AndroidExtensionsBase.layout_bindingDoctor: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_bindingDoctor)
val Activity.layout_bindingDoctor: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_bindingDoctor
val Fragment.layout_bindingDoctor: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_bindingDoctor
/**
 * Within this group, tv_doctor_text is a TextView rather than a row container. Its declared type
 * must stay TextView for callers that set its text.
 */
private inline val AndroidExtensionsBase.tv_doctor_text : TextView get() = findViewByIdCached(this, R.id.tv_doctor_text)
val Activity.tv_doctor_text : TextView get() = (this as AndroidExtensionsBase).tv_doctor_text
val Fragment.tv_doctor_text : TextView get() = (this as AndroidExtensionsBase).tv_doctor_text
private inline val AndroidExtensionsBase.layout_emergency_contact: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_emergency_contact)
val Activity.layout_emergency_contact: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_emergency_contact
val Fragment.layout_emergency_contact: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_emergency_contact
/**
 * These are top-level extension properties that callers import by name, so renaming or removing
 * one stops every caller that refers to it from compiling.
 */
private inline val AndroidExtensionsBase.layout_permission: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_permission)
val Activity.layout_permission: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_permission
val Fragment.layout_permission: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_permission

/**
 * This group has no heading comment but follows the same pattern. The same cast precondition
 * applies to its Activity and Fragment getters.
 */
private inline val AndroidExtensionsBase.layout_intelligentCustomerService: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_intelligentCustomerService)
val Activity.layout_intelligentCustomerService: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_intelligentCustomerService
val Fragment.layout_intelligentCustomerService: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_intelligentCustomerService

//--常見問題
private inline val AndroidExtensionsBase.layout_instructions: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_instructions)
/**
 * The last group of rows is declared exactly like the earlier ones, and each of its ids must exist
 * in the view hierarchy of any host that reads it.
 */
val Activity.layout_instructions: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_instructions
val Fragment.layout_instructions: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_instructions
private inline val AndroidExtensionsBase.layout_imp: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_imp)
val Activity.layout_imp: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_imp
val Fragment.layout_imp: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_imp
/**
 * layout_setting and the other settings rows are separate ids, so their getters return distinct
 * views.
 */
private inline val AndroidExtensionsBase.layout_setting: AutoLinearLayout get() = findViewByIdCached(this, R.id.layout_setting)
val Activity.layout_setting: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_setting
val Fragment.layout_setting: AutoLinearLayout get() = (this as AndroidExtensionsBase).layout_setting
