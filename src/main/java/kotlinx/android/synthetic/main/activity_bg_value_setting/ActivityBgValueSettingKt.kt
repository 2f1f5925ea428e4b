/*
 * Gives an Activity or Fragment typed access to ten widgets: a title bar, three AutoLinearLayout
 * rows each paired with a TextView, two more TextViews and one Button. For every id, a private
 * inline getter on AndroidExtensionsBase calls findViewByIdCached, passing the receiver and the
 * R.id value. An Activity property and a Fragment property then forward to that getter after
 * casting their receiver. Because the private getter is inline, its body is copied into both
 * public getters rather than called.
 */
package kotlinx.android.synthetic.main.activity_bg_value_setting

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

// Each view is looked up through the cache of the owning Activity or Fragment
private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Both public forms cast with as. Reading one on a receiver that does not implement
 * AndroidExtensionsBase throws ClassCastException before any lookup happens.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The type argument passed here is the type callers receive. If the widget class for this id
 * changes in the layout, this argument must change with it.
 */
private inline val AndroidExtensionsBase.tv_bg_desc1
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_desc1)

public val Activity.tv_bg_desc1
    get() = (this as AndroidExtensionsBase).tv_bg_desc1

public val Fragment.tv_bg_desc1
    get() = (this as AndroidExtensionsBase).tv_bg_desc1

/**
 * The date, value and state rows each have a container accessor followed by a separate TextView
 * accessor. Changing a row's text and handling its container therefore takes two property reads.
 */
private inline val AndroidExtensionsBase.layout_bg_date
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_date)

public val Activity.layout_bg_date
    get() = (this as AndroidExtensionsBase).layout_bg_date

public val Fragment.layout_bg_date
    get() = (this as AndroidExtensionsBase).layout_bg_date

private inline val AndroidExtensionsBase.tv_bg_date
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_date)

public val Activity.tv_bg_date
    get() = (this as AndroidExtensionsBase).tv_bg_date

public val Fragment.tv_bg_date
    get() = (this as AndroidExtensionsBase).tv_bg_date

private inline val AndroidExtensionsBase.layout_bg_value
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_value)

public val Activity.layout_bg_value
    get() = (this as AndroidExtensionsBase).layout_bg_value

public val Fragment.layout_bg_value
    get() = (this as AndroidExtensionsBase).layout_bg_value

private inline val AndroidExtensionsBase.tv_bg_value
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_value)

public val Activity.tv_bg_value
    get() = (this as AndroidExtensionsBase).tv_bg_value

public val Fragment.tv_bg_value
    get() = (this as AndroidExtensionsBase).tv_bg_value

private inline val AndroidExtensionsBase.layout_bg_state
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_state)

public val Activity.layout_bg_state
    get() = (this as AndroidExtensionsBase).layout_bg_state

public val Fragment.layout_bg_state
    get() = (this as AndroidExtensionsBase).layout_bg_state

private inline val AndroidExtensionsBase.tv_bg_state
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_state)

public val Activity.tv_bg_state
    get() = (this as AndroidExtensionsBase).tv_bg_state

public val Fragment.tv_bg_state
    get() = (this as AndroidExtensionsBase).tv_bg_state

private inline val AndroidExtensionsBase.tv_bg_desc2
    get() = findViewByIdCached<TextView>(this, R.id.tv_bg_desc2)

public val Activity.tv_bg_desc2
    get() = (this as AndroidExtensionsBase).tv_bg_desc2

public val Fragment.tv_bg_desc2
    get() = (this as AndroidExtensionsBase).tv_bg_desc2

/**
 * btn_add is the only Button among these accessors.
 */
private inline val AndroidExtensionsBase.btn_add
    get() = findViewByIdCached<Button>(this, R.id.btn_add)

public val Activity.btn_add
    get() = (this as AndroidExtensionsBase).btn_add

/**
 * A Fragment receiver goes through the same cast and the same cached getter as the Activity form
 * above.
 */
public val Fragment.btn_add
    get() = (this as AndroidExtensionsBase).btn_add
