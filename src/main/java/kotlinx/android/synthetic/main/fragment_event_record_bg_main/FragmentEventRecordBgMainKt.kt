/*
 * Extension properties let an Activity or Fragment reach the views of the record layout by id: a
 * title row, four numbered input-type groups that each hold a layout, a text and a view, and a
 * frame container. For every view, a private inline getter on AndroidExtensionsBase calls
 * findViewByIdCached with the receiver and the id. Two public getters, one for Activity and one
 * for Fragment, cast the receiver to AndroidExtensionsBase and forward to it. Because the private
 * getter is inline, its body is copied into each public getter, so the lookup is written once in
 * source.
 */
package kotlinx.android.synthetic.main.fragment_event_record_bg_main

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * The receiver is passed explicitly as the first argument, and the type argument sets the class
 * the lookup returns.
 */
private inline val AndroidExtensionsBase.layout_title: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_title)

/**
 * Casting an Activity to an interface compiles even when the Activity does not implement
 * AndroidExtensionsBase, so such a receiver throws ClassCastException only on the first read.
 */
public val Activity.layout_title: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_title

/**
 * The same rule holds for Fragment: a Fragment that does not implement AndroidExtensionsBase makes
 * this read throw ClassCastException.
 */
public val Fragment.layout_title: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_title

/**
 * Groups 0 to 3 repeat one pattern, with the id suffix as the only change. Adding a group means
 * new private, Activity and Fragment getters for each of its three views.
 */
private inline val AndroidExtensionsBase.layout_bg_input_type0: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_input_type0)

public val Activity.layout_bg_input_type0: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type0

public val Fragment.layout_bg_input_type0: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type0

private inline val AndroidExtensionsBase.tv_bg_input_type0: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_input_type0)

public val Activity.tv_bg_input_type0: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type0

public val Fragment.tv_bg_input_type0: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type0

/**
 * Declared as a plain View, so only View-level calls are available without a further cast.
 */
private inline val AndroidExtensionsBase.view_bg_input_type0: View
    get() = findViewByIdCached<View>(this, R.id.view_bg_input_type0)

public val Activity.view_bg_input_type0: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type0

public val Fragment.view_bg_input_type0: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type0

/**
 * Group 1 mirrors group 0, and its ids differ only in the trailing digit. A wrong digit binds
 * another group's view without any error if the types match.
 */
private inline val AndroidExtensionsBase.layout_bg_input_type1: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_input_type1)

public val Activity.layout_bg_input_type1: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type1

public val Fragment.layout_bg_input_type1: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type1

private inline val AndroidExtensionsBase.tv_bg_input_type1: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_input_type1)

public val Activity.tv_bg_input_type1: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type1

public val Fragment.tv_bg_input_type1: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type1

private inline val AndroidExtensionsBase.view_bg_input_type1: View
    get() = findViewByIdCached<View>(this, R.id.view_bg_input_type1)

public val Activity.view_bg_input_type1: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type1

public val Fragment.view_bg_input_type1: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type1

private inline val AndroidExtensionsBase.layout_bg_input_type2: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_input_type2)

public val Activity.layout_bg_input_type2: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type2

public val Fragment.layout_bg_input_type2: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type2

private inline val AndroidExtensionsBase.tv_bg_input_type2: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_input_type2)

public val Activity.tv_bg_input_type2: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type2

public val Fragment.tv_bg_input_type2: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type2

private inline val AndroidExtensionsBase.view_bg_input_type2: View
    get() = findViewByIdCached<View>(this, R.id.view_bg_input_type2)

public val Activity.view_bg_input_type2: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type2

public val Fragment.view_bg_input_type2: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type2

/**
 * Group 3 is the last numbered group: ids run from 0 to 3, giving four groups in all.
 */
private inline val AndroidExtensionsBase.layout_bg_input_type3: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_input_type3)

public val Activity.layout_bg_input_type3: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type3

public val Fragment.layout_bg_input_type3: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input_type3

private inline val AndroidExtensionsBase.tv_bg_input_type3: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_input_type3)

public val Activity.tv_bg_input_type3: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type3

public val Fragment.tv_bg_input_type3: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input_type3

private inline val AndroidExtensionsBase.view_bg_input_type3: View
    get() = findViewByIdCached<View>(this, R.id.view_bg_input_type3)

public val Activity.view_bg_input_type3: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type3

public val Fragment.view_bg_input_type3: View
    get() = (this as AndroidExtensionsBase).view_bg_input_type3

/**
 * R.id.layout_frame_data is shared with the View-based getter of the data screen. Which package is
 * imported decides whether the lookup goes through a View or through the host.
 */
private inline val AndroidExtensionsBase.layout_frame_data: AutoFrameLayout
    get() = findViewByIdCached<AutoFrameLayout>(this, R.id.layout_frame_data)

public val Activity.layout_frame_data: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).layout_frame_data

/**
 * Like every public getter here, this one only forwards to the private getter. Changing the id
 * therefore needs an edit in the private getter alone.
 */
public val Fragment.layout_frame_data: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).layout_frame_data
