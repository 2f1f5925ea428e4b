/*
 * Exposes the long-term monitoring layout's widgets as properties on an Activity or a Fragment.
 * Each widget has three properties. A private one on AndroidExtensionsBase looks the id up through
 * findViewByIdCached. Public Activity and Fragment ones cast the receiver to AndroidExtensionsBase
 * and delegate to that private one. Because of the cast, the host class must implement
 * AndroidExtensionsBase, or the first read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_long_term_monitoring

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * This is the one lookup both public forms share. Passing this hands the host to
 * findViewByIdCached together with R.id.ar_monitor_title, so the cache helper decides how the view
 * is found.
 */
private val AndroidExtensionsBase.ar_monitor_title: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_title)

/**
 * The cast is unchecked. An Activity that does not implement AndroidExtensionsBase compiles fine
 * but fails at runtime on the first read.
 */
public val Activity.ar_monitor_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_title

/**
 * The fragment version delegates the same way, so the Fragment itself, not its host Activity, must
 * implement AndroidExtensionsBase.
 */
public val Fragment.ar_monitor_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_title

/**
 * CircleImageView is the declared type here. It must match the widget the layout gives ci_monitor.
 */
private val AndroidExtensionsBase.ci_monitor: CircleImageView
    get() = findViewByIdCached(this, R.id.ci_monitor)

public val Activity.ci_monitor: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_monitor

public val Fragment.ci_monitor: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_monitor

private val AndroidExtensionsBase.tv_monitor_name: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_name)

public val Activity.tv_monitor_name: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_name

public val Fragment.tv_monitor_name: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_name

private val AndroidExtensionsBase.ar_monitor_info: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_info)

public val Activity.ar_monitor_info: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_info

public val Fragment.ar_monitor_info: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_info

private val AndroidExtensionsBase.tv_monitor_sex: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_sex)

public val Activity.tv_monitor_sex: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_sex

public val Fragment.tv_monitor_sex: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_sex

private val AndroidExtensionsBase.tv_monitor_age: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_age)

public val Activity.tv_monitor_age: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_age

public val Fragment.tv_monitor_age: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_age

/**
 * Each widget follows the same three-property pattern. Renaming an id in the layout means editing
 * the private getter and both public wrappers that name it.
 */
private val AndroidExtensionsBase.tv_monitor_wear: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_wear)

public val Activity.tv_monitor_wear: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_wear

public val Fragment.tv_monitor_wear: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_wear

private val AndroidExtensionsBase.tv_monitor_time: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_time)

public val Activity.tv_monitor_time: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_time

public val Fragment.tv_monitor_time: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_time

private val AndroidExtensionsBase.tv_monitor_to: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_to)

public val Activity.tv_monitor_to: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_to

public val Fragment.tv_monitor_to: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_to

/**
 * This is a separate id from tv_monitor_time, and each property maps to exactly one R.id value.
 * Swapping the two would silently show data in the other field.
 */
private val AndroidExtensionsBase.tv_monitor_time2: TextView
    get() = findViewByIdCached(this, R.id.tv_monitor_time2)

public val Activity.tv_monitor_time2: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_time2

public val Fragment.tv_monitor_time2: TextView
    get() = (this as AndroidExtensionsBase).tv_monitor_time2

/**
 * Container views such as this layout are reached the same way as text fields; only the declared
 * type differs.
 */
private val AndroidExtensionsBase.ar_monitor_glucosedata: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_glucosedata)

public val Activity.ar_monitor_glucosedata: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_glucosedata

public val Fragment.ar_monitor_glucosedata: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_glucosedata

private val AndroidExtensionsBase.ar_monitor_singleday: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_singleday)

public val Activity.ar_monitor_singleday: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_singleday

public val Fragment.ar_monitor_singleday: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_singleday

private val AndroidExtensionsBase.ar_monitor_overlapdiagram: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_overlapdiagram)

public val Activity.ar_monitor_overlapdiagram: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_overlapdiagram

public val Fragment.ar_monitor_overlapdiagram: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_overlapdiagram

private val AndroidExtensionsBase.ar_monitor_effectdiagram: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_effectdiagram)

public val Activity.ar_monitor_effectdiagram: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_effectdiagram

public val Fragment.ar_monitor_effectdiagram: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_effectdiagram

/**
 * To add a widget, write a private AndroidExtensionsBase getter calling findViewByIdCached, plus
 * Activity and Fragment wrappers that cast and delegate to it. Keep the public names identical,
 * because callers use the same name on either host.
 */
private val AndroidExtensionsBase.ar_monitor_fenxi: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_monitor_fenxi)

public val Activity.ar_monitor_fenxi: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_fenxi

/**
 * The Fragment form here also depends on the cast, so a Fragment that does not implement
 * AndroidExtensionsBase fails on first access.
 */
public val Fragment.ar_monitor_fenxi: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_monitor_fenxi
