/*
 * Exposes views of one screen layout as typed, read-only properties on any Activity or Fragment.
 * Each view gets three properties: a private inline getter on AndroidExtensionsBase that passes
 * the view's R.id to findViewByIdCached, plus public Activity and Fragment getters that cast the
 * receiver to AndroidExtensionsBase and delegate to that getter. No state is kept here. Whatever
 * caching exists sits behind findViewByIdCached, keyed by the owner object that is passed in as
 * this. Each view in the list follows the same three-property pattern, so adding a view means
 * copying all three with a new ID and type.
 */
package kotlinx.android.synthetic.main.activity_addor_edit_sg_value_sg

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

// Views are looked up through the owner's AndroidExtensionsBase view cache.
private inline val AndroidExtensionsBase.al_aOe_time: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_aOe_time)

/**
 * The cast is unchecked. Reading this on an Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException rather than returning null.
 */
public val Activity.al_aOe_time: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).al_aOe_time

/**
 * The Fragment itself, not its host Activity, must implement AndroidExtensionsBase. That Fragment
 * is then the owner handed to the cached lookup.
 */
public val Fragment.al_aOe_time: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).al_aOe_time

/**
 * The private getter is inline, so its findViewByIdCached call is copied into both public getters
 * below. Changing the ID or the type here changes the Activity and Fragment versions together.
 */
private inline val AndroidExtensionsBase.ar_aOe_time: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_aOe_time)

public val Activity.ar_aOe_time: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_aOe_time

public val Fragment.ar_aOe_time: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_aOe_time

/**
 * The type argument given to findViewByIdCached is the type the property returns. It should agree
 * with the view's class in the layout for this ID.
 */
private inline val AndroidExtensionsBase.tv_aOe_time: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_time)

public val Activity.tv_aOe_time: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_time

public val Fragment.tv_aOe_time: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_time

/**
 * This property and iv_aOe_you2 further down use separate IDs, so they return different ImageView
 * instances.
 */
private inline val AndroidExtensionsBase.iv_aOe_you: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_aOe_you)

public val Activity.iv_aOe_you: ImageView
    get() = (this as AndroidExtensionsBase).iv_aOe_you

public val Fragment.iv_aOe_you: ImageView
    get() = (this as AndroidExtensionsBase).iv_aOe_you

/**
 * EditText properties hand back the view, not its text. Read text at the point of use so the value
 * is current.
 */
private inline val AndroidExtensionsBase.ce_aOe_time: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_time)

public val Activity.ce_aOe_time: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_time

public val Fragment.ce_aOe_time: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_time

/**
 * AutoLinearLayout and AutoRelativeLayout come from the autolayout library. The returned type must
 * stay in step with the class used in the layout if that changes.
 */
private inline val AndroidExtensionsBase.al_aOe_sg: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_aOe_sg)

public val Activity.al_aOe_sg: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).al_aOe_sg

public val Fragment.al_aOe_sg: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).al_aOe_sg

private inline val AndroidExtensionsBase.tv_aOe_sg: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_sg)

public val Activity.tv_aOe_sg: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_sg

public val Fragment.tv_aOe_sg: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_sg

private inline val AndroidExtensionsBase.ce_aOe_sg: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_sg)

public val Activity.ce_aOe_sg: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_sg

public val Fragment.ce_aOe_sg: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_sg

/**
 * Like the other tv_ and ce_ pairs, the TextView and the EditText here are looked up by two
 * distinct IDs.
 */
private inline val AndroidExtensionsBase.tv_aOe_restaurant: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_restaurant)

public val Activity.tv_aOe_restaurant: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_restaurant

public val Fragment.tv_aOe_restaurant: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_restaurant

private inline val AndroidExtensionsBase.ce_aOe_restaurant: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_restaurant)

public val Activity.ce_aOe_restaurant: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_restaurant

public val Fragment.ce_aOe_restaurant: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_restaurant

/**
 * This container has the same AutoRelativeLayout type as ar_aOe_time. Only the R.id value tells
 * the two lookups apart.
 */
private inline val AndroidExtensionsBase.ar_aOe_foodClass: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_aOe_foodClass)

public val Activity.ar_aOe_foodClass: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_aOe_foodClass

public val Fragment.ar_aOe_foodClass: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_aOe_foodClass

private inline val AndroidExtensionsBase.tv_aOe_foodClass: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_foodClass)

public val Activity.tv_aOe_foodClass: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_foodClass

public val Fragment.tv_aOe_foodClass: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_foodClass

private inline val AndroidExtensionsBase.iv_aOe_you2: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_aOe_you2)

public val Activity.iv_aOe_you2: ImageView
    get() = (this as AndroidExtensionsBase).iv_aOe_you2

public val Fragment.iv_aOe_you2: ImageView
    get() = (this as AndroidExtensionsBase).iv_aOe_you2

/**
 * A wrong R.id here would still compile as long as the ID exists, so the IDs need checking against
 * the layout by hand.
 */
private inline val AndroidExtensionsBase.ce_aOe_foodClass: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_foodClass)

public val Activity.ce_aOe_foodClass: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_foodClass

public val Fragment.ce_aOe_foodClass: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_foodClass

private inline val AndroidExtensionsBase.tv_aOe_drug: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_drug)

public val Activity.tv_aOe_drug: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_drug

public val Fragment.tv_aOe_drug: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_drug

private inline val AndroidExtensionsBase.ce_aOe_drug: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_drug)

public val Activity.ce_aOe_drug: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_drug

public val Fragment.ce_aOe_drug: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_drug

/**
 * The type argument and the declared property type are written twice and must match. Otherwise the
 * getter does not compile.
 */
private inline val AndroidExtensionsBase.tv_aOe_insulin: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_insulin)

public val Activity.tv_aOe_insulin: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_insulin

public val Fragment.tv_aOe_insulin: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_insulin

private inline val AndroidExtensionsBase.ce_aOe_insulin: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_insulin)

public val Activity.ce_aOe_insulin: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_insulin

public val Fragment.ce_aOe_insulin: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_insulin

private inline val AndroidExtensionsBase.tv_aOe_exercise: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_exercise)

public val Activity.tv_aOe_exercise: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_exercise

public val Fragment.tv_aOe_exercise: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_exercise

/**
 * This is the only property here whose name lacks the _aOe_ part. Any layout that declares the
 * same switchView ID resolves through it, because the name is not scoped to one screen.
 */
private inline val AndroidExtensionsBase.switchView: SwitchView
    get() = findViewByIdCached<SwitchView>(this, R.id.switchView)

/**
 * The property name is generic, so it clashes with any other extension named switchView that is
 * imported into the same file.
 */
public val Activity.switchView: SwitchView
    get() = (this as AndroidExtensionsBase).switchView

public val Fragment.switchView: SwitchView
    get() = (this as AndroidExtensionsBase).switchView

private inline val AndroidExtensionsBase.tv_aOe_custom: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_aOe_custom)

public val Activity.tv_aOe_custom: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_custom

public val Fragment.tv_aOe_custom: TextView
    get() = (this as AndroidExtensionsBase).tv_aOe_custom

/**
 * The custom field follows the same pattern as the others. Its value is not validated here,
 * because only the view is returned.
 */
private inline val AndroidExtensionsBase.ce_aOe_custom: EditText
    get() = findViewByIdCached<EditText>(this, R.id.ce_aOe_custom)

public val Activity.ce_aOe_custom: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_custom

public val Fragment.ce_aOe_custom: EditText
    get() = (this as AndroidExtensionsBase).ce_aOe_custom

/**
 * The Button is returned as a plain view reference, so any click handling has to be attached by
 * the code that reads this property.
 */
private inline val AndroidExtensionsBase.bt_aOe_preservation: Button
    get() = findViewByIdCached<Button>(this, R.id.bt_aOe_preservation)

public val Activity.bt_aOe_preservation: Button
    get() = (this as AndroidExtensionsBase).bt_aOe_preservation

/**
 * Like every Fragment getter here, this resolves through the Fragment's own AndroidExtensionsBase
 * owner and not through the host Activity.
 */
public val Fragment.bt_aOe_preservation: Button
    get() = (this as AndroidExtensionsBase).bt_aOe_preservation
