/*
 * Exposes the views of the homepager2 layout as extension properties on Activity and Fragment,
 * with one trio of getters per view id. For each id, a private inline getter on
 * AndroidExtensionsBase passes the receiver, the R.id constant and a view type to
 * findViewByIdCached. Two public getters then cast an Activity or a Fragment to
 * AndroidExtensionsBase and reuse that private getter. No state is kept in this file, so any
 * lookup or caching state belongs to the receiver and findViewByIdCached. Which view a getter
 * reaches depends on what the receiver holds when the getter runs.
 */
package kotlinx.android.synthetic.main.homepager2

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.BatteryView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Private and inline, so its body is copied into the two public getters below, and the lookup for
 * this id is written once; every later id repeats the same pattern. The type argument fixes the
 * property's type as AutoRelativeLayout, and it has to stay in step with the view class the layout
 * uses under this id.
 */
private inline val AndroidExtensionsBase.ar_homepager2_top
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager2_top)
/**
 * The unchecked cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, so only activities built on that base can use these getters; a wrong
 * receiver never gets a null back. Each access goes through findViewByIdCached again, because no
 * result is stored in a field here.
 */
public val Activity.ar_homepager2_top
	get() = (this as AndroidExtensionsBase).ar_homepager2_top
/**
 * Same cast rule as the Activity form: a Fragment that is not an AndroidExtensionsBase fails with
 * ClassCastException on first access to any property in this file. Both forms share one private
 * getter, so changing the id or type there changes what Activity and Fragment callers get.
 */
public val Fragment.ar_homepager2_top
	get() = (this as AndroidExtensionsBase).ar_homepager2_top
private inline val AndroidExtensionsBase.ar_homepager2_title
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager2_title)
public val Activity.ar_homepager2_title
	get() = (this as AndroidExtensionsBase).ar_homepager2_title
public val Fragment.ar_homepager2_title
	get() = (this as AndroidExtensionsBase).ar_homepager2_title
/**
 * Declared as Button, so callers reach Button members directly without a cast of their own.
 */
private inline val AndroidExtensionsBase.bt_guardian
	get() = findViewByIdCached<Button>(this, R.id.bt_guardian)
public val Activity.bt_guardian
	get() = (this as AndroidExtensionsBase).bt_guardian
public val Fragment.bt_guardian
	get() = (this as AndroidExtensionsBase).bt_guardian
/**
 * BatteryView is an app class rather than a platform widget; if the layout's view under this id
 * changes class, this type argument has to change with it.
 */
private inline val AndroidExtensionsBase.battery_view
	get() = findViewByIdCached<BatteryView>(this, R.id.battery_view)
public val Activity.battery_view
	get() = (this as AndroidExtensionsBase).battery_view
public val Fragment.battery_view
	get() = (this as AndroidExtensionsBase).battery_view
private inline val AndroidExtensionsBase.battery_view_tv
	get() = findViewByIdCached<TextView>(this, R.id.battery_view_tv)
public val Activity.battery_view_tv
	get() = (this as AndroidExtensionsBase).battery_view_tv
public val Fragment.battery_view_tv
	get() = (this as AndroidExtensionsBase).battery_view_tv
/**
 * Despite the bt_ prefix, this property is typed as TextView, so callers see TextView members
 * only; go by the type argument, not the name, when deciding what can be called on it.
 */
private inline val AndroidExtensionsBase.bt_homepager_historicalrecords
	get() = findViewByIdCached<TextView>(this, R.id.bt_homepager_historicalrecords)
public val Activity.bt_homepager_historicalrecords
	get() = (this as AndroidExtensionsBase).bt_homepager_historicalrecords
public val Fragment.bt_homepager_historicalrecords
	get() = (this as AndroidExtensionsBase).bt_homepager_historicalrecords
private inline val AndroidExtensionsBase.iv_homepager2_top
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_top)
public val Activity.iv_homepager2_top
	get() = (this as AndroidExtensionsBase).iv_homepager2_top
public val Fragment.iv_homepager2_top
	get() = (this as AndroidExtensionsBase).iv_homepager2_top
private inline val AndroidExtensionsBase.tv_homepager_sg
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_sg)
public val Activity.tv_homepager_sg
	get() = (this as AndroidExtensionsBase).tv_homepager_sg
public val Fragment.tv_homepager_sg
	get() = (this as AndroidExtensionsBase).tv_homepager_sg
/**
 * A separate id from tv_homepager_sg, so the two TextViews are looked up independently, and
 * writing to one leaves the other unchanged.
 */
private inline val AndroidExtensionsBase.tv_homepager_sg_hidden
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_sg_hidden)
public val Activity.tv_homepager_sg_hidden
	get() = (this as AndroidExtensionsBase).tv_homepager_sg_hidden
public val Fragment.tv_homepager_sg_hidden
	get() = (this as AndroidExtensionsBase).tv_homepager_sg_hidden
private inline val AndroidExtensionsBase.tv_homepager2_unit
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager2_unit)
public val Activity.tv_homepager2_unit
	get() = (this as AndroidExtensionsBase).tv_homepager2_unit
public val Fragment.tv_homepager2_unit
	get() = (this as AndroidExtensionsBase).tv_homepager2_unit
/**
 * The name ends in an underscore and the type is AutoLinearLayout, a container, even with the bt_
 * prefix. Renaming it means editing the private getter and both public getters together, since the
 * public ones refer to it by name.
 */
private inline val AndroidExtensionsBase.bt_homepager_
	get() = findViewByIdCached<AutoLinearLayout>(this, R.id.bt_homepager_)
public val Activity.bt_homepager_
	get() = (this as AndroidExtensionsBase).bt_homepager_
public val Fragment.bt_homepager_
	get() = (this as AndroidExtensionsBase).bt_homepager_
private inline val AndroidExtensionsBase.bt_homepager_endWear
	get() = findViewByIdCached<Button>(this, R.id.bt_homepager_endWear)
public val Activity.bt_homepager_endWear
	get() = (this as AndroidExtensionsBase).bt_homepager_endWear
public val Fragment.bt_homepager_endWear
	get() = (this as AndroidExtensionsBase).bt_homepager_endWear
private inline val AndroidExtensionsBase.bt_homepager_hide_number
	get() = findViewByIdCached<Button>(this, R.id.bt_homepager_hide_number)
public val Activity.bt_homepager_hide_number
	get() = (this as AndroidExtensionsBase).bt_homepager_hide_number
public val Fragment.bt_homepager_hide_number
	get() = (this as AndroidExtensionsBase).bt_homepager_hide_number
private inline val AndroidExtensionsBase.iv_homepager2_state
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_state)
public val Activity.iv_homepager2_state
	get() = (this as AndroidExtensionsBase).iv_homepager2_state
public val Fragment.iv_homepager2_state
	get() = (this as AndroidExtensionsBase).iv_homepager2_state
private inline val AndroidExtensionsBase.tv_homepager_state
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_state)
public val Activity.tv_homepager_state
	get() = (this as AndroidExtensionsBase).tv_homepager_state
public val Fragment.tv_homepager_state
	get() = (this as AndroidExtensionsBase).tv_homepager_state
private inline val AndroidExtensionsBase.tv_homepager2_collectionTitle
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager2_collectionTitle)
public val Activity.tv_homepager2_collectionTitle
	get() = (this as AndroidExtensionsBase).tv_homepager2_collectionTitle
public val Fragment.tv_homepager2_collectionTitle
	get() = (this as AndroidExtensionsBase).tv_homepager2_collectionTitle
private inline val AndroidExtensionsBase.tv_homepager_num
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_num)
public val Activity.tv_homepager_num
	get() = (this as AndroidExtensionsBase).tv_homepager_num
public val Fragment.tv_homepager_num
	get() = (this as AndroidExtensionsBase).tv_homepager_num
private inline val AndroidExtensionsBase.tv_homepager_time
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_time)
public val Activity.tv_homepager_time
	get() = (this as AndroidExtensionsBase).tv_homepager_time
public val Fragment.tv_homepager_time
	get() = (this as AndroidExtensionsBase).tv_homepager_time
private inline val AndroidExtensionsBase.tv_homepager2_runtimeTitle
	get() = findViewByIdCached<TextView>(this, R.id.tv_homepager2_runtimeTitle)
public val Activity.tv_homepager2_runtimeTitle
	get() = (this as AndroidExtensionsBase).tv_homepager2_runtimeTitle
public val Fragment.tv_homepager2_runtimeTitle
	get() = (this as AndroidExtensionsBase).tv_homepager2_runtimeTitle
/**
 * Container views such as this AutoLinearLayout are exposed the same way as leaf views, and the
 * getter returns the layout itself, not any of its children.
 */
private inline val AndroidExtensionsBase.al_homepager2_center
	get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_homepager2_center)
public val Activity.al_homepager2_center
	get() = (this as AndroidExtensionsBase).al_homepager2_center
public val Fragment.al_homepager2_center
	get() = (this as AndroidExtensionsBase).al_homepager2_center
private inline val AndroidExtensionsBase.ar_homepager2_referenceSetting
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager2_referenceSetting)
public val Activity.ar_homepager2_referenceSetting
	get() = (this as AndroidExtensionsBase).ar_homepager2_referenceSetting
public val Fragment.ar_homepager2_referenceSetting
	get() = (this as AndroidExtensionsBase).ar_homepager2_referenceSetting
private inline val AndroidExtensionsBase.iv_homepager2_referenceSetting
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_referenceSetting)
public val Activity.iv_homepager2_referenceSetting
	get() = (this as AndroidExtensionsBase).iv_homepager2_referenceSetting
public val Fragment.iv_homepager2_referenceSetting
	get() = (this as AndroidExtensionsBase).iv_homepager2_referenceSetting
private inline val AndroidExtensionsBase.ar_homepager2_recordEvents
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager2_recordEvents)
public val Activity.ar_homepager2_recordEvents
	get() = (this as AndroidExtensionsBase).ar_homepager2_recordEvents
public val Fragment.ar_homepager2_recordEvents
	get() = (this as AndroidExtensionsBase).ar_homepager2_recordEvents
private inline val AndroidExtensionsBase.iv_homepager2_recordEvents
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_recordEvents)
public val Activity.iv_homepager2_recordEvents
	get() = (this as AndroidExtensionsBase).iv_homepager2_recordEvents
public val Fragment.iv_homepager2_recordEvents
	get() = (this as AndroidExtensionsBase).iv_homepager2_recordEvents
private inline val AndroidExtensionsBase.al_homepager2_bottom
	get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_homepager2_bottom)
public val Activity.al_homepager2_bottom
	get() = (this as AndroidExtensionsBase).al_homepager2_bottom
public val Fragment.al_homepager2_bottom
	get() = (this as AndroidExtensionsBase).al_homepager2_bottom
/**
 * Each getter trio stands alone. Adding a view to the layout means adding one private getter and
 * its two public forms in the same shape as this one, with matching id and type.
 */
private inline val AndroidExtensionsBase.ar_homepager_index
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager_index)
public val Activity.ar_homepager_index
	get() = (this as AndroidExtensionsBase).ar_homepager_index
public val Fragment.ar_homepager_index
	get() = (this as AndroidExtensionsBase).ar_homepager_index
private inline val AndroidExtensionsBase.iv_homepager2_longMonitor
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_longMonitor)
public val Activity.iv_homepager2_longMonitor
	get() = (this as AndroidExtensionsBase).iv_homepager2_longMonitor
public val Fragment.iv_homepager2_longMonitor
	get() = (this as AndroidExtensionsBase).iv_homepager2_longMonitor
private inline val AndroidExtensionsBase.ar_homepager_analysis
	get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager_analysis)
public val Activity.ar_homepager_analysis
	get() = (this as AndroidExtensionsBase).ar_homepager_analysis
public val Fragment.ar_homepager_analysis
	get() = (this as AndroidExtensionsBase).ar_homepager_analysis
/**
 * Last of the trios; like the others, R.id.iv_homepager2_analysisReport must exist in the app's
 * generated R class or this file fails to compile, so a removed layout id shows up here at build
 * time.
 */
private inline val AndroidExtensionsBase.iv_homepager2_analysisReport
	get() = findViewByIdCached<ImageView>(this, R.id.iv_homepager2_analysisReport)
public val Activity.iv_homepager2_analysisReport
	get() = (this as AndroidExtensionsBase).iv_homepager2_analysisReport
public val Fragment.iv_homepager2_analysisReport
	get() = (this as AndroidExtensionsBase).iv_homepager2_analysisReport
