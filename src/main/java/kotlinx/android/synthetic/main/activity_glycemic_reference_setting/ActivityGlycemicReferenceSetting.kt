/*
 * Binds the widgets of one settings layout to Activity and Fragment receivers. For each of the
 * nine ids, a private inline getter on AndroidExtensionsBase calls findViewByIdCached with the
 * receiver and the R.id constant. A public Activity getter and a public Fragment getter then cast
 * the receiver and reuse that helper. The Fragment versions use androidx.fragment.app.Fragment, so
 * they do not apply to the platform android.app.Fragment.
 */
package kotlinx.android.synthetic.main.activity_glycemic_reference_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import ch.ielse.view.SwitchView

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

private inline val AndroidExtensionsBase.al_reference
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_reference)

/**
 * The cast is unconditional, so an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException here rather than returning null.
 */
public val Activity.al_reference
    get() = (this as AndroidExtensionsBase).al_reference

/**
 * The cast applies to the Fragment object itself, not to its host Activity, so the Fragment class
 * must implement AndroidExtensionsBase as well.
 */
public val Fragment.al_reference
    get() = (this as AndroidExtensionsBase).al_reference

/**
 * Typed as AutoRelativeLayout from the autolayout library; the ar_reference_ rows below use the
 * same class, and each type argument must match the element in the layout.
 */
private inline val AndroidExtensionsBase.ar_reference_sgValue
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_reference_sgValue)

public val Activity.ar_reference_sgValue
    get() = (this as AndroidExtensionsBase).ar_reference_sgValue

public val Fragment.ar_reference_sgValue
    get() = (this as AndroidExtensionsBase).ar_reference_sgValue

private inline val AndroidExtensionsBase.iv_reference_you
    get() = findViewByIdCached<ImageView>(this, R.id.iv_reference_you)

public val Activity.iv_reference_you
    get() = (this as AndroidExtensionsBase).iv_reference_you

public val Fragment.iv_reference_you
    get() = (this as AndroidExtensionsBase).iv_reference_you

private inline val AndroidExtensionsBase.tv_reference_sgValue
    get() = findViewByIdCached<TextView>(this, R.id.tv_reference_sgValue)

public val Activity.tv_reference_sgValue
    get() = (this as AndroidExtensionsBase).tv_reference_sgValue

public val Fragment.tv_reference_sgValue
    get() = (this as AndroidExtensionsBase).tv_reference_sgValue

private inline val AndroidExtensionsBase.ar_reference_otherSetting
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_reference_otherSetting)

public val Activity.ar_reference_otherSetting
    get() = (this as AndroidExtensionsBase).ar_reference_otherSetting

public val Fragment.ar_reference_otherSetting
    get() = (this as AndroidExtensionsBase).ar_reference_otherSetting

private inline val AndroidExtensionsBase.ar_reference_reminderSettings
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_reference_reminderSettings)

public val Activity.ar_reference_reminderSettings
    get() = (this as AndroidExtensionsBase).ar_reference_reminderSettings

public val Fragment.ar_reference_reminderSettings
    get() = (this as AndroidExtensionsBase).ar_reference_reminderSettings

/**
 * SwitchView comes from the ch.ielse.view library, not the platform Switch, so callers work with
 * that library's API.
 */
private inline val AndroidExtensionsBase.switchView
    get() = findViewByIdCached<SwitchView>(this, R.id.switchView)

public val Activity.switchView
    get() = (this as AndroidExtensionsBase).switchView

public val Fragment.switchView
    get() = (this as AndroidExtensionsBase).switchView

private inline val AndroidExtensionsBase.ar_reference_timeSettings
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_reference_timeSettings)

public val Activity.ar_reference_timeSettings
    get() = (this as AndroidExtensionsBase).ar_reference_timeSettings

public val Fragment.ar_reference_timeSettings
    get() = (this as AndroidExtensionsBase).ar_reference_timeSettings

/**
 * This is the last of the nine ids. Adding a widget means adding one private inline getter plus
 * matching Activity and Fragment getters that follow this same pattern.
 */
private inline val AndroidExtensionsBase.ar_reference_referenceSettings
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_reference_referenceSettings)

public val Activity.ar_reference_referenceSettings
    get() = (this as AndroidExtensionsBase).ar_reference_referenceSettings

public val Fragment.ar_reference_referenceSettings
    get() = (this as AndroidExtensionsBase).ar_reference_referenceSettings
