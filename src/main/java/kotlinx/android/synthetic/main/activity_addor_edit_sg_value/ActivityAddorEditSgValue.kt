/*
 * Gives an Activity or Fragment typed, property-style access to the views of one add-or-edit
 * screen. Each public property casts its receiver to AndroidExtensionsBase and reads the private
 * property of the same name. That private property passes the host, the expected view class and an
 * R.id constant to findViewByIdCached. The file keeps no state of its own, any caching sits behind
 * findViewByIdCached, and nothing is looked up until a property is read.
 */
package kotlinx.android.synthetic.main.activity_addor_edit_sg_value

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import ch.ielse.view.SwitchView

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

// Views are looked up through the view cache of the host, which implements AndroidExtensionsBase.
private inline val AndroidExtensionsBase.al_aOe_time get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_aOe_time)

/**
 * Every private getter follows one pattern: the type argument sets the view class handed back and
 * the R.id constant picks the view. Adding a view therefore takes one private getter here plus one
 * public getter each for Activity and Fragment below.
 */
private inline val AndroidExtensionsBase.ar_aOe_time get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_aOe_time)

private inline val AndroidExtensionsBase.tv_aOe_time get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_time)

private inline val AndroidExtensionsBase.iv_aOe_you get() = findViewByIdCached<ImageView>(this, R.id.iv_aOe_you)

private inline val AndroidExtensionsBase.ce_aOe_time get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_time)

/**
 * Because these getters are inline and have no backing field, each read becomes a direct
 * findViewByIdCached call at the place of use, and the property stores nothing between reads.
 */
private inline val AndroidExtensionsBase.al_aOe_sg get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_aOe_sg)

private inline val AndroidExtensionsBase.tv_aOe_sg get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_sg)

private inline val AndroidExtensionsBase.ce_aOe_sg get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_sg)

private inline val AndroidExtensionsBase.tv_aOe_restaurant get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_restaurant)

private inline val AndroidExtensionsBase.ce_aOe_restaurant get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_restaurant)

private inline val AndroidExtensionsBase.ar_aOe_foodClass get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_aOe_foodClass)

private inline val AndroidExtensionsBase.tv_aOe_foodClass get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_foodClass)

private inline val AndroidExtensionsBase.iv_aOe_you2 get() = findViewByIdCached<ImageView>(this, R.id.iv_aOe_you2)

/**
 * The text field and its label are separate entries with separate ids, so code that fills or reads
 * one never touches the other through these properties.
 */
private inline val AndroidExtensionsBase.ce_aOe_foodClass get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_foodClass)

private inline val AndroidExtensionsBase.tv_aOe_drug get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_drug)

private inline val AndroidExtensionsBase.ce_aOe_drug get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_drug)

private inline val AndroidExtensionsBase.tv_aOe_insulin get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_insulin)

private inline val AndroidExtensionsBase.ce_aOe_insulin get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_insulin)

private inline val AndroidExtensionsBase.tv_aOe_exercise get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_exercise)

/**
 * The view class here comes from the ch.ielse.view library, not from the Android widget set. Any
 * other layout that uses the id name switchView shares the same R.id constant.
 */
private inline val AndroidExtensionsBase.switchView get() = findViewByIdCached<SwitchView>(this, R.id.switchView)

private inline val AndroidExtensionsBase.tv_aOe_custom get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_custom)

private inline val AndroidExtensionsBase.ce_aOe_custom get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_custom)

/**
 * Only the lookup is defined here; click handling for this Button must be attached by the host.
 */
private inline val AndroidExtensionsBase.bt_aOe_preservation get() = findViewByIdCached<Button>(this, R.id.bt_aOe_preservation)

/**
 * The as cast is checked at run time, so reading this on an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException. After the cast the receiver's static type is
 * AndroidExtensionsBase, so the name resolves to the private getter above rather than back to this
 * property, and there is no recursion.
 */
val Activity.al_aOe_time: AutoLinearLayout get() = (this as AndroidExtensionsBase).al_aOe_time

val Activity.ar_aOe_time: AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_aOe_time

val Activity.tv_aOe_time: TextView get() = (this as AndroidExtensionsBase).tv_aOe_time

val Activity.iv_aOe_you: ImageView get() = (this as AndroidExtensionsBase).iv_aOe_you

val Activity.ce_aOe_time: EditText get() = (this as AndroidExtensionsBase).ce_aOe_time

val Activity.al_aOe_sg: AutoLinearLayout get() = (this as AndroidExtensionsBase).al_aOe_sg

val Activity.tv_aOe_sg: TextView get() = (this as AndroidExtensionsBase).tv_aOe_sg

val Activity.ce_aOe_sg: EditText get() = (this as AndroidExtensionsBase).ce_aOe_sg

val Activity.tv_aOe_restaurant: TextView get() = (this as AndroidExtensionsBase).tv_aOe_restaurant

val Activity.ce_aOe_restaurant: EditText get() = (this as AndroidExtensionsBase).ce_aOe_restaurant

val Activity.ar_aOe_foodClass: AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_aOe_foodClass

val Activity.tv_aOe_foodClass: TextView get() = (this as AndroidExtensionsBase).tv_aOe_foodClass

val Activity.iv_aOe_you2: ImageView get() = (this as AndroidExtensionsBase).iv_aOe_you2

val Activity.ce_aOe_foodClass: EditText get() = (this as AndroidExtensionsBase).ce_aOe_foodClass

val Activity.tv_aOe_drug: TextView get() = (this as AndroidExtensionsBase).tv_aOe_drug

val Activity.ce_aOe_drug: EditText get() = (this as AndroidExtensionsBase).ce_aOe_drug

val Activity.tv_aOe_insulin: TextView get() = (this as AndroidExtensionsBase).tv_aOe_insulin

val Activity.ce_aOe_insulin: EditText get() = (this as AndroidExtensionsBase).ce_aOe_insulin

val Activity.tv_aOe_exercise: TextView get() = (this as AndroidExtensionsBase).tv_aOe_exercise

/**
 * Each public property states its type explicitly, so the public signature stays fixed to the view
 * class whatever type the private getter infers from findViewByIdCached.
 */
val Activity.switchView: SwitchView get() = (this as AndroidExtensionsBase).switchView

val Activity.tv_aOe_custom: TextView get() = (this as AndroidExtensionsBase).tv_aOe_custom

val Activity.ce_aOe_custom: EditText get() = (this as AndroidExtensionsBase).ce_aOe_custom

val Activity.bt_aOe_preservation: Button get() = (this as AndroidExtensionsBase).bt_aOe_preservation

/**
 * The Fragment group repeats the Activity names one for one, and Kotlin picks between the groups
 * by the receiver's static type. The cast is applied to the Fragment itself, not to its Activity,
 * so the Fragment must implement AndroidExtensionsBase and lookups go through the Fragment as
 * host.
 */
val Fragment.al_aOe_time: AutoLinearLayout get() = (this as AndroidExtensionsBase).al_aOe_time

val Fragment.ar_aOe_time: AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_aOe_time

val Fragment.tv_aOe_time: TextView get() = (this as AndroidExtensionsBase).tv_aOe_time

val Fragment.iv_aOe_you: ImageView get() = (this as AndroidExtensionsBase).iv_aOe_you

val Fragment.ce_aOe_time: EditText get() = (this as AndroidExtensionsBase).ce_aOe_time

val Fragment.al_aOe_sg: AutoLinearLayout get() = (this as AndroidExtensionsBase).al_aOe_sg

val Fragment.tv_aOe_sg: TextView get() = (this as AndroidExtensionsBase).tv_aOe_sg

val Fragment.ce_aOe_sg: EditText get() = (this as AndroidExtensionsBase).ce_aOe_sg

val Fragment.tv_aOe_restaurant: TextView get() = (this as AndroidExtensionsBase).tv_aOe_restaurant

val Fragment.ce_aOe_restaurant: EditText get() = (this as AndroidExtensionsBase).ce_aOe_restaurant

val Fragment.ar_aOe_foodClass: AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_aOe_foodClass

val Fragment.tv_aOe_foodClass: TextView get() = (this as AndroidExtensionsBase).tv_aOe_foodClass

val Fragment.iv_aOe_you2: ImageView get() = (this as AndroidExtensionsBase).iv_aOe_you2

val Fragment.ce_aOe_foodClass: EditText get() = (this as AndroidExtensionsBase).ce_aOe_foodClass

val Fragment.tv_aOe_drug: TextView get() = (this as AndroidExtensionsBase).tv_aOe_drug

val Fragment.ce_aOe_drug: EditText get() = (this as AndroidExtensionsBase).ce_aOe_drug

val Fragment.tv_aOe_insulin: TextView get() = (this as AndroidExtensionsBase).tv_aOe_insulin

val Fragment.ce_aOe_insulin: EditText get() = (this as AndroidExtensionsBase).ce_aOe_insulin

val Fragment.tv_aOe_exercise: TextView get() = (this as AndroidExtensionsBase).tv_aOe_exercise

val Fragment.switchView: SwitchView get() = (this as AndroidExtensionsBase).switchView

val Fragment.tv_aOe_custom: TextView get() = (this as AndroidExtensionsBase).tv_aOe_custom

val Fragment.ce_aOe_custom: EditText get() = (this as AndroidExtensionsBase).ce_aOe_custom

/**
 * A view that appears in only some of the three groups can be reached only from the hosts whose
 * group lists it.
 */
val Fragment.bt_aOe_preservation: Button get() = (this as AndroidExtensionsBase).bt_aOe_preservation
