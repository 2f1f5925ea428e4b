/*
 * Gives Activity and Fragment typed accessors for eight view ids from R.id. Every public accessor
 * casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with that receiver and
 * the id, so the host must be of that type or the access throws. Each id also has a private
 * AndroidExtensionsBase variant that makes the same call without the cast.
 */
package kotlinx.android.synthetic.main.fragment_data

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * Visible only in this file; the receiver is both the extension target and findViewByIdCached's
 * first argument.
 */
private val AndroidExtensionsBase.layout_title
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_title)

public val Activity.layout_title
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_title)

public val Fragment.layout_title
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_title)

/**
 * Typed as AutoLinearLayout, so callers get that class's API without casting.
 */
private val AndroidExtensionsBase.layout_in_progress
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_in_progress)

public val Activity.layout_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_in_progress)

public val Fragment.layout_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_in_progress)

/**
 * The findViewByIdCached type argument fixes the returned type as TextView.
 */
private val AndroidExtensionsBase.tv_in_progress
    get() = findViewByIdCached<TextView>(this, R.id.tv_in_progress)

public val Activity.tv_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_in_progress)

public val Fragment.tv_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_in_progress)

/**
 * Typed only as View, so callers get just the base View API for view_in_progress.
 */
private val AndroidExtensionsBase.view_in_progress
    get() = findViewByIdCached<View>(this, R.id.view_in_progress)

public val Activity.view_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.view_in_progress)

public val Fragment.view_in_progress
    get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.view_in_progress)

/**
 * The history-data ids mirror the in-progress ones: AutoLinearLayout, TextView, then plain View.
 */
private val AndroidExtensionsBase.layout_history_data
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_history_data)

public val Activity.layout_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_history_data)

public val Fragment.layout_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_history_data)

/**
 * Text counterpart of tv_in_progress for the history-data group.
 */
private val AndroidExtensionsBase.tv_history_data
    get() = findViewByIdCached<TextView>(this, R.id.tv_history_data)

public val Activity.tv_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_history_data)

public val Fragment.tv_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_history_data)

/**
 * Like view_in_progress, typed as the base View.
 */
private val AndroidExtensionsBase.view_history_data
    get() = findViewByIdCached<View>(this, R.id.view_history_data)

public val Activity.view_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.view_history_data)

public val Fragment.view_history_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<View>(this, R.id.view_history_data)

/**
 * The only AutoFrameLayout accessor in this file; all other containers here are AutoLinearLayout.
 */
private val AndroidExtensionsBase.layout_frame_data
    get() = findViewByIdCached<AutoFrameLayout>(this, R.id.layout_frame_data)

public val Activity.layout_frame_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoFrameLayout>(this, R.id.layout_frame_data)

/**
 * Like the other Fragment accessors, it casts the Fragment itself, not its view, to
 * AndroidExtensionsBase.
 */
public val Fragment.layout_frame_data
    get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoFrameLayout>(this, R.id.layout_frame_data)
