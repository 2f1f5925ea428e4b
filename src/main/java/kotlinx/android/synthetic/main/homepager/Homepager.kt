/*
 * Exposes views of the home-pager layout as extension properties on both Activity and Fragment, so
 * the same name works whichever host shows the layout. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached on it with a fixed resource id, passing the
 * receiver as both the object called on and the first argument. Any caching, and how long cached
 * views live, is handled by that base and not by this code. A host that does not implement
 * AndroidExtensionsBase makes every public getter here throw ClassCastException.
 */
package kotlinx.android.synthetic.main.homepager

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The let binds the cast result to it, so the lookup runs on the typed base. Reading ar_showNum
 * twice from one Activity makes two findViewByIdCached calls, both with R.id.ar_showNum.
 */
public val Activity.ar_showNum: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_showNum) }
/**
 * This works only while the Fragment implements AndroidExtensionsBase. What it returns before or
 * after the Fragment's view exists is decided by findViewByIdCached.
 */
public val Fragment.ar_showNum: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_showNum) }
/**
 * This is the same lookup for a receiver that is already typed as AndroidExtensionsBase. Being
 * private, it is visible only in this file.
 */
private val AndroidExtensionsBase.ar_showNum: AutoRelativeLayout get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_showNum)

/**
 * Each id repeats this three-getter pattern. To add a view, copy all three getters and change both
 * the name and the R.id constant, because a mismatched constant returns whatever view carries that
 * other id.
 */
public val Activity.bt_homepager_endWear: Button get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<Button>(it, R.id.bt_homepager_endWear) }
public val Fragment.bt_homepager_endWear: Button get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<Button>(it, R.id.bt_homepager_endWear) }
private val AndroidExtensionsBase.bt_homepager_endWear: Button get() = findViewByIdCached<Button>(this, R.id.bt_homepager_endWear)

public val Activity.bt_homepager_historicalrecords: Button get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<Button>(it, R.id.bt_homepager_historicalrecords) }
public val Fragment.bt_homepager_historicalrecords: Button get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<Button>(it, R.id.bt_homepager_historicalrecords) }
private val AndroidExtensionsBase.bt_homepager_historicalrecords: Button get() = findViewByIdCached<Button>(this, R.id.bt_homepager_historicalrecords)

/**
 * The type argument must match the widget the layout declares for this id, here a TextView.
 */
public val Activity.tv_homepager_sg: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_sg) }
public val Fragment.tv_homepager_sg: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_sg) }
private val AndroidExtensionsBase.tv_homepager_sg: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_sg)

/**
 * This follows the same pattern as the other TextView getters, with a different resource id.
 */
public val Activity.tv_homepager_nowTime: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_nowTime) }
public val Fragment.tv_homepager_nowTime: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_nowTime) }
private val AndroidExtensionsBase.tv_homepager_nowTime: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_nowTime)

/**
 * The name is spelled exactly as the resource id. If the property is renamed, the R.id constant
 * must still match the layout.
 */
public val Activity.ar_shouState: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_shouState) }
public val Fragment.ar_shouState: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_shouState) }
private val AndroidExtensionsBase.ar_shouState: AutoRelativeLayout get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_shouState)

public val Activity.tv_homepager_state: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_state) }
public val Fragment.tv_homepager_state: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_state) }
private val AndroidExtensionsBase.tv_homepager_state: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_state)

/**
 * Each access goes through the cast again, so a wrong host fails here on every read, not only on
 * the first.
 */
public val Activity.tv_homepager_num: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_num) }
public val Fragment.tv_homepager_num: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_num) }
private val AndroidExtensionsBase.tv_homepager_num: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_num)

public val Activity.tv_homepager_time: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_time) }
public val Fragment.tv_homepager_time: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_time) }
private val AndroidExtensionsBase.tv_homepager_time: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_time)

/**
 * This container and tv_homepager_index below are looked up separately, each by its own id.
 */
public val Activity.ar_homepager_index: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_homepager_index) }
public val Fragment.ar_homepager_index: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_homepager_index) }
private val AndroidExtensionsBase.ar_homepager_index: AutoRelativeLayout get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager_index)

public val Activity.tv_homepager_index: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_index) }
public val Fragment.tv_homepager_index: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_index) }
private val AndroidExtensionsBase.tv_homepager_index: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_index)

/**
 * This container holds a separate id from tv_homepager_analysis, so one is not reached through the
 * other.
 */
public val Activity.ar_homepager_analysis: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_homepager_analysis) }
public val Fragment.ar_homepager_analysis: AutoRelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<AutoRelativeLayout>(it, R.id.ar_homepager_analysis) }
private val AndroidExtensionsBase.ar_homepager_analysis: AutoRelativeLayout get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_homepager_analysis)

/**
 * This is the last getter set and follows the same cast-and-lookup path as every other public
 * getter in this file.
 */
public val Activity.tv_homepager_analysis: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_analysis) }
public val Fragment.tv_homepager_analysis: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_homepager_analysis) }
private val AndroidExtensionsBase.tv_homepager_analysis: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_homepager_analysis)
