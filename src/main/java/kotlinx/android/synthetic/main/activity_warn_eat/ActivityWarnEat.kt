/*
 * Adds typed view properties for the warn_eat screen: a title bar plus morning, noon and night
 * pairs of an AutoLinearLayout and a TextView. As on the other screens, each id gets a private
 * inline getter on AndroidExtensionsBase built on findViewByIdCached. Public Activity and Fragment
 * getters then cast their receiver and delegate, so both receivers resolve each id the same way.
 */
package kotlinx.android.synthetic.main.activity_warn_eat

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * This and the warn_bg_input version both read R.id.appTitle, so either import finds the same id;
 * the package only decides which extension is in scope.
 */
private inline val AndroidExtensionsBase.appTitle
  get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

public val Activity.appTitle
  get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
  get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.layout_morning
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_morning)

public val Activity.layout_morning
  get() = (this as AndroidExtensionsBase).layout_morning

public val Fragment.layout_morning
  get() = (this as AndroidExtensionsBase).layout_morning

private inline val AndroidExtensionsBase.tv_morning
  get() = findViewByIdCached<TextView>(this, R.id.tv_morning)

public val Activity.tv_morning
  get() = (this as AndroidExtensionsBase).tv_morning

public val Fragment.tv_morning
  get() = (this as AndroidExtensionsBase).tv_morning

private inline val AndroidExtensionsBase.layout_noon
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_noon)

public val Activity.layout_noon
  get() = (this as AndroidExtensionsBase).layout_noon

public val Fragment.layout_noon
  get() = (this as AndroidExtensionsBase).layout_noon

private inline val AndroidExtensionsBase.tv_noon
  get() = findViewByIdCached<TextView>(this, R.id.tv_noon)

public val Activity.tv_noon
  get() = (this as AndroidExtensionsBase).tv_noon

public val Fragment.tv_noon
  get() = (this as AndroidExtensionsBase).tv_noon

private inline val AndroidExtensionsBase.layout_night
  get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_night)

public val Activity.layout_night
  get() = (this as AndroidExtensionsBase).layout_night

public val Fragment.layout_night
  get() = (this as AndroidExtensionsBase).layout_night

private inline val AndroidExtensionsBase.tv_night
  get() = findViewByIdCached<TextView>(this, R.id.tv_night)

public val Activity.tv_night
  get() = (this as AndroidExtensionsBase).tv_night

/**
 * A Fragment reading tv_night must itself implement AndroidExtensionsBase, or the cast throws
 * ClassCastException before any lookup happens.
 */
public val Fragment.tv_night
  get() = (this as AndroidExtensionsBase).tv_night
