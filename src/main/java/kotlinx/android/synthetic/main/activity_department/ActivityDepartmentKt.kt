/*
 * Gives an Activity or Fragment typed access to six views of one screen: two AutoRelativeLayout
 * containers, two TextViews, a Button and a ListView. Each view has one private inline getter on
 * AndroidExtensionsBase, which passes the receiver and the resource id to findViewByIdCached. Each
 * view also has two public wrappers that cast an Activity or a Fragment to that interface and
 * reuse the getter.
 */
@file:JvmName("ActivityDepartmentKt")

package kotlinx.android.synthetic.main.activity_department

import android.app.Activity
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

private inline val AndroidExtensionsBase.ar_department_hospital
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_department_hospital)

val Activity.ar_department_hospital
    get() = (this as AndroidExtensionsBase).ar_department_hospital

/**
 * For a Fragment, the cast targets the Fragment object itself, so the Fragment class, not its host
 * Activity, must implement AndroidExtensionsBase.
 */
val Fragment.ar_department_hospital
    get() = (this as AndroidExtensionsBase).ar_department_hospital

private inline val AndroidExtensionsBase.tv_department_title
    get() = findViewByIdCached<TextView>(this, R.id.tv_department_title)

val Activity.tv_department_title
    get() = (this as AndroidExtensionsBase).tv_department_title

val Fragment.tv_department_title
    get() = (this as AndroidExtensionsBase).tv_department_title

private inline val AndroidExtensionsBase.tv_department_hospitalName
    get() = findViewByIdCached<TextView>(this, R.id.tv_department_hospitalName)

val Activity.tv_department_hospitalName
    get() = (this as AndroidExtensionsBase).tv_department_hospitalName

val Fragment.tv_department_hospitalName
    get() = (this as AndroidExtensionsBase).tv_department_hospitalName

private inline val AndroidExtensionsBase.ar_department_choice
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_department_choice)

val Activity.ar_department_choice
    get() = (this as AndroidExtensionsBase).ar_department_choice

val Fragment.ar_department_choice
    get() = (this as AndroidExtensionsBase).ar_department_choice

private inline val AndroidExtensionsBase.bt_department_bind
    get() = findViewByIdCached<Button>(this, R.id.bt_department_bind)

val Activity.bt_department_bind
    get() = (this as AndroidExtensionsBase).bt_department_bind

val Fragment.bt_department_bind
    get() = (this as AndroidExtensionsBase).bt_department_bind

/**
 * Follows the same three-part pattern as the properties above, keyed on R.id.lv_department. Adding
 * another view to this screen means adding a private getter and both public wrappers shaped like
 * these.
 */
private inline val AndroidExtensionsBase.lv_department
    get() = findViewByIdCached<ListView>(this, R.id.lv_department)

val Activity.lv_department
    get() = (this as AndroidExtensionsBase).lv_department

val Fragment.lv_department
    get() = (this as AndroidExtensionsBase).lv_department
