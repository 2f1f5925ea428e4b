/*
 * Exposes a fixed set of view ids from R.id as typed, read-only extension properties usable from
 * both Activity and Fragment code. Each public property casts its receiver to
 * AndroidExtensionsBase and delegates to a private helper. The helper passes that receiver and one
 * id to findViewByIdCached, and its declared return type sets the view type handed back. The file
 * keeps no state of its own. Whatever lookup or reuse happens lives behind findViewByIdCached.
 */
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
 * One private helper per id keeps the id and the view type in a single place, so the Activity and
 * Fragment getters below cannot drift apart. Changing a view's class in the layout means changing
 * the return type here and in both getters.
 */
private fun AndroidExtensionsBase.getAppTitle(): AppTitle = findViewByIdCached(this, R.id.appTitle)

/**
 * The receiver must implement AndroidExtensionsBase. Otherwise the unchecked cast throws
 * ClassCastException on every read, before any lookup runs.
 */
val Activity.appTitle: AppTitle get() {
    return (this as AndroidExtensionsBase).getAppTitle()
}

/**
 * Same precondition as the Activity version. A Fragment that does not implement
 * AndroidExtensionsBase fails at the cast, so only such Fragments can use this property.
 */
val Fragment.appTitle: AppTitle get() {
    return (this as AndroidExtensionsBase).getAppTitle()
}

/**
 * The declared type here is AutoLinearLayout, unlike the plain LinearLayout used for the two
 * category containers further down. Code reading this property gets the AutoLinearLayout type.
 */
private fun AndroidExtensionsBase.getLayout_search(): AutoLinearLayout = findViewByIdCached(this, R.id.layout_search)

val Activity.layout_search: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_search()
}

val Fragment.layout_search: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_search()
}

private fun AndroidExtensionsBase.getEt_search(): EditText = findViewByIdCached(this, R.id.et_search)

val Activity.et_search: EditText get() {
    return (this as AndroidExtensionsBase).getEt_search()
}

val Fragment.et_search: EditText get() {
    return (this as AndroidExtensionsBase).getEt_search()
}

private fun AndroidExtensionsBase.getLayout_search_category(): LinearLayout = findViewByIdCached(this, R.id.layout_search_category)

val Activity.layout_search_category: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_search_category()
}

val Fragment.layout_search_category: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_search_category()
}

private fun AndroidExtensionsBase.getLayout_category_doctor(): LinearLayout = findViewByIdCached(this, R.id.layout_category_doctor)

val Activity.layout_category_doctor: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_category_doctor()
}

val Fragment.layout_category_doctor: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_category_doctor()
}

private fun AndroidExtensionsBase.getTv_category_doctor(): TextView = findViewByIdCached(this, R.id.tv_category_doctor)

val Activity.tv_category_doctor: TextView get() {
    return (this as AndroidExtensionsBase).getTv_category_doctor()
}

val Fragment.tv_category_doctor: TextView get() {
    return (this as AndroidExtensionsBase).getTv_category_doctor()
}

/**
 * Typed only as View, so callers can use general View members such as visibility without a cast to
 * a more specific class.
 */
private fun AndroidExtensionsBase.getLine_doctor(): View = findViewByIdCached(this, R.id.line_doctor)

val Activity.line_doctor: View get() {
    return (this as AndroidExtensionsBase).getLine_doctor()
}

val Fragment.line_doctor: View get() {
    return (this as AndroidExtensionsBase).getLine_doctor()
}

private fun AndroidExtensionsBase.getLayout_category_hospital(): LinearLayout = findViewByIdCached(this, R.id.layout_category_hospital)

val Activity.layout_category_hospital: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_category_hospital()
}

val Fragment.layout_category_hospital: LinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_category_hospital()
}

private fun AndroidExtensionsBase.getTv_category_hospital(): TextView = findViewByIdCached(this, R.id.tv_category_hospital)

val Activity.tv_category_hospital: TextView get() {
    return (this as AndroidExtensionsBase).getTv_category_hospital()
}

val Fragment.tv_category_hospital: TextView get() {
    return (this as AndroidExtensionsBase).getTv_category_hospital()
}

private fun AndroidExtensionsBase.getLine_hospital(): View = findViewByIdCached(this, R.id.line_hospital)

val Activity.line_hospital: View get() {
    return (this as AndroidExtensionsBase).getLine_hospital()
}

val Fragment.line_hospital: View get() {
    return (this as AndroidExtensionsBase).getLine_hospital()
}

/**
 * Its id is R.id.line, distinct from R.id.line_doctor and R.id.line_hospital, so each of the three
 * properties looks up a different view.
 */
private fun AndroidExtensionsBase.getLine(): View = findViewByIdCached(this, R.id.line)

val Activity.line: View get() {
    return (this as AndroidExtensionsBase).getLine()
}

val Fragment.line: View get() {
    return (this as AndroidExtensionsBase).getLine()
}

/**
 * Returns the project's own RefereshListView type, spelled as it stands. Renaming the id or the
 * class requires matching edits in this helper and both getters.
 */
private fun AndroidExtensionsBase.getRefereshListView(): RefereshListView = findViewByIdCached(this, R.id.refereshListView)

val Activity.refereshListView: RefereshListView get() {
    return (this as AndroidExtensionsBase).getRefereshListView()
}

val Fragment.refereshListView: RefereshListView get() {
    return (this as AndroidExtensionsBase).getRefereshListView()
}

/**
 * Follows the same AutoLinearLayout pattern as layout_search, reached through the identical
 * cast-then-helper path.
 */
private fun AndroidExtensionsBase.getLayout_empty(): AutoLinearLayout = findViewByIdCached(this, R.id.layout_empty)

val Activity.layout_empty: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_empty()
}

val Fragment.layout_empty: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).getLayout_empty()
}

/**
 * Last of the pairs; any new id from the layout is added by copying this helper-plus-two-getters
 * pattern.
 */
private fun AndroidExtensionsBase.getTv_empty_txt(): TextView = findViewByIdCached(this, R.id.tv_empty_txt)

val Activity.tv_empty_txt: TextView get() {
    return (this as AndroidExtensionsBase).getTv_empty_txt()
}

val Fragment.tv_empty_txt: TextView get() {
    return (this as AndroidExtensionsBase).getTv_empty_txt()
}
