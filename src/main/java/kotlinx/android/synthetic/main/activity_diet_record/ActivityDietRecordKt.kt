/*
 * Exposes the views of the diet record layout as typed properties on Activity and on Fragment.
 * Each view gets three properties. A private inline one on AndroidExtensionsBase calls
 * findViewByIdCached with the receiver and the view's id. Public Activity and Fragment ones cast
 * their receiver to AndroidExtensionsBase and read that private one. Every lookup therefore goes
 * through the one base type, and all declared view types are non-null.
 */
package kotlinx.android.synthetic.main.activity_diet_record

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Because it is private and inline, this getter body is copied into the two public getters below.
 * The id and view type are therefore written once per view.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase.
 * These properties work only on activities that do.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Same cast as for Activity. A fragment that does not implement AndroidExtensionsBase fails here,
 * before any lookup runs.
 */
public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Each view below repeats the same three-property pattern. Adding a view means adding all three,
 * with the same name and a matching id and type.
 */
private inline val AndroidExtensionsBase.layout_diet_date: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_diet_date)

public val Activity.layout_diet_date: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_diet_date

public val Fragment.layout_diet_date: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_diet_date

private inline val AndroidExtensionsBase.tv_diet_date: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_diet_date)

public val Activity.tv_diet_date: TextView
    get() = (this as AndroidExtensionsBase).tv_diet_date

public val Fragment.tv_diet_date: TextView
    get() = (this as AndroidExtensionsBase).tv_diet_date

private inline val AndroidExtensionsBase.layout_diet_type: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_diet_type)

public val Activity.layout_diet_type: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_diet_type

public val Fragment.layout_diet_type: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_diet_type

private inline val AndroidExtensionsBase.tv_diet_type: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_diet_type)

public val Activity.tv_diet_type: TextView
    get() = (this as AndroidExtensionsBase).tv_diet_type

public val Fragment.tv_diet_type: TextView
    get() = (this as AndroidExtensionsBase).tv_diet_type

private inline val AndroidExtensionsBase.layout_food_name: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_food_name)

public val Activity.layout_food_name: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_food_name

public val Fragment.layout_food_name: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_food_name

/**
 * The property has no setter. Callers change the field's text through the returned EditText, not
 * by assigning the property.
 */
private inline val AndroidExtensionsBase.et_food_name: EditText
    get() = findViewByIdCached<EditText>(this, R.id.et_food_name)

public val Activity.et_food_name: EditText
    get() = (this as AndroidExtensionsBase).et_food_name

public val Fragment.et_food_name: EditText
    get() = (this as AndroidExtensionsBase).et_food_name

private inline val AndroidExtensionsBase.layout_weight: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_weight)

public val Activity.layout_weight: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_weight

public val Fragment.layout_weight: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_weight

private inline val AndroidExtensionsBase.et_weight: EditText
    get() = findViewByIdCached<EditText>(this, R.id.et_weight)

public val Activity.et_weight: EditText
    get() = (this as AndroidExtensionsBase).et_weight

public val Fragment.et_weight: EditText
    get() = (this as AndroidExtensionsBase).et_weight

/**
 * The group and its two buttons each have their own properties. The checked choice can be read
 * from the group or from each button separately.
 */
private inline val AndroidExtensionsBase.rg_amount_unit: RadioGroup
    get() = findViewByIdCached<RadioGroup>(this, R.id.rg_amount_unit)

public val Activity.rg_amount_unit: RadioGroup
    get() = (this as AndroidExtensionsBase).rg_amount_unit

public val Fragment.rg_amount_unit: RadioGroup
    get() = (this as AndroidExtensionsBase).rg_amount_unit

/**
 * The button names are used as they stand and match their ids one to one.
 */
private inline val AndroidExtensionsBase.rb_ke: RadioButton
    get() = findViewByIdCached<RadioButton>(this, R.id.rb_ke)

public val Activity.rb_ke: RadioButton
    get() = (this as AndroidExtensionsBase).rb_ke

public val Fragment.rb_ke: RadioButton
    get() = (this as AndroidExtensionsBase).rb_ke

private inline val AndroidExtensionsBase.rb_liang: RadioButton
    get() = findViewByIdCached<RadioButton>(this, R.id.rb_liang)

public val Activity.rb_liang: RadioButton
    get() = (this as AndroidExtensionsBase).rb_liang

public val Fragment.rb_liang: RadioButton
    get() = (this as AndroidExtensionsBase).rb_liang

private inline val AndroidExtensionsBase.layout_food_img: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_food_img)

public val Activity.layout_food_img: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_food_img

public val Fragment.layout_food_img: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_food_img

/**
 * The view is typed as RecyclerView, so callers can set an adapter or layout manager without
 * casting.
 */
private inline val AndroidExtensionsBase.rv_images: RecyclerView
    get() = findViewByIdCached<RecyclerView>(this, R.id.rv_images)

public val Activity.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

public val Fragment.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

/**
 * Like every public property here, this one has no backing field. Each read makes a fresh call to
 * findViewByIdCached.
 */
private inline val AndroidExtensionsBase.btn_add: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_add)

public val Activity.btn_add: Button
    get() = (this as AndroidExtensionsBase).btn_add

/**
 * For a fragment, findViewByIdCached receives the fragment itself, cast to AndroidExtensionsBase,
 * and not the fragment's root view.
 */
public val Fragment.btn_add: Button
    get() = (this as AndroidExtensionsBase).btn_add
