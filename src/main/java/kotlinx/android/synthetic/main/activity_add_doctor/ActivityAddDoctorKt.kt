package kotlinx.android.synthetic.main.activity_add_doctor

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

/**
 * Only the declared return type fixes the expected view class. It must match the widget declared
 * for this id in the layout, or the returned value will not be an AppTitle.
 */
private fun AndroidExtensionsBase.getAppTitle(): AppTitle = findViewByIdCached(this, R.id.appTitle)

/**
 * The cast is not checked at compile time. An Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException here; it does not return null.
 */
fun Activity.getAppTitle(): AppTitle {
    return (this as AndroidExtensionsBase).getAppTitle()
}

/**
 * Fragments follow the same rule. Each public accessor forwards to one private
 * AndroidExtensionsBase overload, so every view is looked up through a single path.
 */
fun Fragment.getAppTitle(): AppTitle {
    return (this as AndroidExtensionsBase).getAppTitle()
}

/**
 * The result is an AutoLinearLayout, unlike the category rows, which are plain LinearLayout. If
 * the widget class for layout_search changes, this return type must change with it.
 */
private fun AndroidExtensionsBase.getLayout_search(): AutoLinearLayout = findViewByIdCached(this, R.id.layout_search)

fun Activity.getLayout_search(): AutoLinearLayout {
    return (this as AndroidExtensionsBase).getLayout_search()
}

fun Fragment.getLayout_search(): AutoLinearLayout {
    return (this as AndroidExtensionsBase).getLayout_search()
}

private fun AndroidExtensionsBase.getEt_search(): EditText = findViewByIdCached(this, R.id.et_search)

fun Activity.getEt_search(): EditText {
    return (this as AndroidExtensionsBase).getEt_search()
}

fun Fragment.getEt_search(): EditText {
    return (this as AndroidExtensionsBase).getEt_search()
}

private fun AndroidExtensionsBase.getLayout_search_category(): LinearLayout = findViewByIdCached(this, R.id.layout_search_category)

fun Activity.getLayout_search_category(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_search_category()
}

fun Fragment.getLayout_search_category(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_search_category()
}

private fun AndroidExtensionsBase.getLayout_category_doctor(): LinearLayout = findViewByIdCached(this, R.id.layout_category_doctor)

fun Activity.getLayout_category_doctor(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_category_doctor()
}

fun Fragment.getLayout_category_doctor(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_category_doctor()
}

private fun AndroidExtensionsBase.getTv_category_doctor(): TextView = findViewByIdCached(this, R.id.tv_category_doctor)

fun Activity.getTv_category_doctor(): TextView {
    return (this as AndroidExtensionsBase).getTv_category_doctor()
}

fun Fragment.getTv_category_doctor(): TextView {
    return (this as AndroidExtensionsBase).getTv_category_doctor()
}

/**
 * The result is a plain View, so callers can reach only View members unless they cast further.
 */
private fun AndroidExtensionsBase.getLine_doctor(): View = findViewByIdCached(this, R.id.line_doctor)

fun Activity.getLine_doctor(): View {
    return (this as AndroidExtensionsBase).getLine_doctor()
}

fun Fragment.getLine_doctor(): View {
    return (this as AndroidExtensionsBase).getLine_doctor()
}

private fun AndroidExtensionsBase.getLayout_category_hospital(): LinearLayout = findViewByIdCached(this, R.id.layout_category_hospital)

fun Activity.getLayout_category_hospital(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_category_hospital()
}

fun Fragment.getLayout_category_hospital(): LinearLayout {
    return (this as AndroidExtensionsBase).getLayout_category_hospital()
}

private fun AndroidExtensionsBase.getTv_category_hospital(): TextView = findViewByIdCached(this, R.id.tv_category_hospital)

fun Activity.getTv_category_hospital(): TextView {
    return (this as AndroidExtensionsBase).getTv_category_hospital()
}

fun Fragment.getTv_category_hospital(): TextView {
    return (this as AndroidExtensionsBase).getTv_category_hospital()
}

private fun AndroidExtensionsBase.getLine_hospital(): View = findViewByIdCached(this, R.id.line_hospital)

fun Activity.getLine_hospital(): View {
    return (this as AndroidExtensionsBase).getLine_hospital()
}

fun Fragment.getLine_hospital(): View {
    return (this as AndroidExtensionsBase).getLine_hospital()
}

/**
 * This maps to its own id, R.id.line. It is not an alias for line_doctor or line_hospital, despite
 * the shared name prefix.
 */
private fun AndroidExtensionsBase.getLine(): View = findViewByIdCached(this, R.id.line)

fun Activity.getLine(): View {
    return (this as AndroidExtensionsBase).getLine()
}

fun Fragment.getLine(): View {
    return (this as AndroidExtensionsBase).getLine()
}

private fun AndroidExtensionsBase.getRefereshListView(): RefereshListView = findViewByIdCached(this, R.id.refereshListView)

fun Activity.getRefereshListView(): RefereshListView {
    return (this as AndroidExtensionsBase).getRefereshListView()
}

fun Fragment.getRefereshListView(): RefereshListView {
    return (this as AndroidExtensionsBase).getRefereshListView()
}

/**
 * The empty-state container is also an AutoLinearLayout. Its text view is fetched separately
 * through getTv_empty_txt.
 */
private fun AndroidExtensionsBase.getLayout_empty(): AutoLinearLayout = findViewByIdCached(this, R.id.layout_empty)

fun Activity.getLayout_empty(): AutoLinearLayout {
    return (this as AndroidExtensionsBase).getLayout_empty()
}

fun Fragment.getLayout_empty(): AutoLinearLayout {
    return (this as AndroidExtensionsBase).getLayout_empty()
}

private fun AndroidExtensionsBase.getTv_empty_txt(): TextView = findViewByIdCached(this, R.id.tv_empty_txt)

fun Activity.getTv_empty_txt(): TextView {
    return (this as AndroidExtensionsBase).getTv_empty_txt()
}

fun Fragment.getTv_empty_txt(): TextView {
    return (this as AndroidExtensionsBase).getTv_empty_txt()
}
