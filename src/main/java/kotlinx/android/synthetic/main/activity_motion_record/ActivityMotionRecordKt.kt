/*
 * Gives Activity and Fragment receivers typed, non-null access to the motion record screen's title
 * bar, the date, type and duration rows with their text views, and the add button. Each view has
 * one private getter on AndroidExtensionsBase that calls findViewByIdCached with the receiver and
 * the view's R id. Each view also has two public getters that cast the Activity or Fragment to
 * AndroidExtensionsBase and forward to that private getter, so every lookup for a view goes
 * through one path. The receiver must implement AndroidExtensionsBase, or the cast throws at the
 * first read.
 */
package kotlinx.android.synthetic.main.activity_motion_record

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Single lookup point for the title bar: both public getters below reach the view only through
 * this private property, so a change to the lookup belongs here.
 */
private val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Throws ClassCastException when read on an Activity that does not implement
 * AndroidExtensionsBase.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The Fragment itself, not its host Activity, must implement AndroidExtensionsBase for this cast
 * to succeed.
 */
public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle
private val AndroidExtensionsBase.layout_motion_date: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_motion_date)

public val Activity.layout_motion_date: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_date

public val Fragment.layout_motion_date: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_date
private val AndroidExtensionsBase.tv_motion_date: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_motion_date)

public val Activity.tv_motion_date: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_date

public val Fragment.tv_motion_date: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_date
private val AndroidExtensionsBase.layout_motion_type: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_motion_type)

public val Activity.layout_motion_type: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_type

public val Fragment.layout_motion_type: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_type
private val AndroidExtensionsBase.tv_motion_type: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_motion_type)

public val Activity.tv_motion_type: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_type

public val Fragment.tv_motion_type: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_type
private val AndroidExtensionsBase.layout_motion_duration: AutoLinearLayout
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_motion_duration)

public val Activity.layout_motion_duration: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_duration

public val Fragment.layout_motion_duration: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_motion_duration
private val AndroidExtensionsBase.tv_motion_duration: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_motion_duration)

public val Activity.tv_motion_duration: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_duration

public val Fragment.tv_motion_duration: TextView
    get() = (this as AndroidExtensionsBase).tv_motion_duration
/**
 * The add button follows the same three-getter pattern; another view on this screen needs a
 * private lookup plus both public forwarders.
 */
private val AndroidExtensionsBase.btn_add: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_add)

public val Activity.btn_add: Button
    get() = (this as AndroidExtensionsBase).btn_add

public val Fragment.btn_add: Button
    get() = (this as AndroidExtensionsBase).btn_add
