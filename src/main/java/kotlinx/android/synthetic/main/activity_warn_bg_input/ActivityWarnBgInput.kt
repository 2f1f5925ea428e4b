/*
 * Adds typed view properties for the warn_bg_input screen: a title bar, a Switch, two TextViews
 * and three AutoLinearLayout containers. Each id has a private inline getter on
 * AndroidExtensionsBase that calls findViewByIdCached. Each id also has public Activity and
 * Fragment getters that cast the receiver to AndroidExtensionsBase and delegate to that getter, so
 * both receivers resolve an id the same way.
 */
package kotlinx.android.synthetic.main.activity_warn_bg_input

import android.app.Activity
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Being private and inline, this getter is expanded into the two public getters below; it passes
 * the receiver itself as the container to findViewByIdCached along with the R.id value.
 */
private inline val AndroidExtensionsBase.appTitle
  get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so these properties only work on such activities.
 */
public val Activity.appTitle
  get() = (this as AndroidExtensionsBase).appTitle

/**
 * For a Fragment it is the fragment itself, not its host activity, that must implement
 * AndroidExtensionsBase.
 */
public val Fragment.appTitle
  get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.layout_switch
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_switch)

public val Activity.layout_switch
  get() = (this as AndroidExtensionsBase).layout_switch

public val Fragment.layout_switch
  get() = (this as AndroidExtensionsBase).layout_switch

private inline val AndroidExtensionsBase.sw_off
  get() = findViewByIdCached<Switch>(this, R.id.sw_off)

public val Activity.sw_off
  get() = (this as AndroidExtensionsBase).sw_off

public val Fragment.sw_off
  get() = (this as AndroidExtensionsBase).sw_off

private inline val AndroidExtensionsBase.layout_bg_input
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_bg_input)

public val Activity.layout_bg_input
  get() = (this as AndroidExtensionsBase).layout_bg_input

public val Fragment.layout_bg_input
  get() = (this as AndroidExtensionsBase).layout_bg_input

private inline val AndroidExtensionsBase.tv_bg_input
  get() = findViewByIdCached<TextView>(this, R.id.tv_bg_input)

public val Activity.tv_bg_input
  get() = (this as AndroidExtensionsBase).tv_bg_input

public val Fragment.tv_bg_input
  get() = (this as AndroidExtensionsBase).tv_bg_input

private inline val AndroidExtensionsBase.layout_frequency
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_frequency)

public val Activity.layout_frequency
  get() = (this as AndroidExtensionsBase).layout_frequency

public val Fragment.layout_frequency
  get() = (this as AndroidExtensionsBase).layout_frequency

private inline val AndroidExtensionsBase.tv_frequency
  get() = findViewByIdCached<TextView>(this, R.id.tv_frequency)

public val Activity.tv_frequency
  get() = (this as AndroidExtensionsBase).tv_frequency

public val Fragment.tv_frequency
  get() = (this as AndroidExtensionsBase).tv_frequency
