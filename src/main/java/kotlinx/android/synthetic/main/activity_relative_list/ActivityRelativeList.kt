/*
 * Gives an Activity or Fragment typed access to four widgets of this layout by id. Each widget has
 * one private inline getter on AndroidExtensionsBase, which calls findViewByIdCached with the
 * receiver and the id. Two public getters cast the Activity or the Fragment to
 * AndroidExtensionsBase and reuse that getter, so both kinds of receiver share one lookup path.
 */
package kotlinx.android.synthetic.main.activity_relative_list

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

private inline val AndroidExtensionsBase.appTitle get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)
/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so only Activities that implement it may read these properties. The same rule holds for each
 * Fragment getter.
 */
public val Activity.appTitle get() = (this as AndroidExtensionsBase).appTitle
public val Fragment.appTitle get() = (this as AndroidExtensionsBase).appTitle
private inline val AndroidExtensionsBase.refereshListView get() = findViewByIdCached<RefereshListView>(this, R.id.refereshListView)
public val Activity.refereshListView get() = (this as AndroidExtensionsBase).refereshListView
public val Fragment.refereshListView get() = (this as AndroidExtensionsBase).refereshListView
private inline val AndroidExtensionsBase.layout_empty get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_empty)
public val Activity.layout_empty get() = (this as AndroidExtensionsBase).layout_empty
public val Fragment.layout_empty get() = (this as AndroidExtensionsBase).layout_empty
private inline val AndroidExtensionsBase.btn_add get() = findViewByIdCached<Button>(this, R.id.btn_add)
public val Activity.btn_add get() = (this as AndroidExtensionsBase).btn_add
public val Fragment.btn_add get() = (this as AndroidExtensionsBase).btn_add
