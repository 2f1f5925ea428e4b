/*
 * Exposes the widgets of the report screen as typed properties on Activity and Fragment. Each R.id
 * is paired with one private inline getter on AndroidExtensionsBase and two public getters that
 * cast their receiver to it. Several names repeat the urine-record set and resolve to the same
 * R.id values, but each set lives in its own package. The import a caller chooses therefore
 * decides which set it sees, and the lookup finds whichever view carries that id in the current
 * layout.
 */
package kotlinx.android.synthetic.main.activity_recort_report

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText

private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached(this, R.id.appTitle)

val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.tv_add_txt: TextView
    get() = findViewByIdCached(this, R.id.tv_add_txt)

val Activity.tv_add_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_add_txt

val Fragment.tv_add_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_add_txt

/**
 * This is the only RecyclerView exposed here; the getter only finds the view, and setting its
 * adapter or layout manager is up to the caller.
 */
private inline val AndroidExtensionsBase.rv_images: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_images)

val Activity.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

val Fragment.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

private inline val AndroidExtensionsBase.tv_remark_txt: TextView
    get() = findViewByIdCached(this, R.id.tv_remark_txt)

val Activity.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

val Fragment.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

private inline val AndroidExtensionsBase.et_remark: ForbidEmojiEditText
    get() = findViewByIdCached(this, R.id.et_remark)

val Activity.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

val Fragment.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

private inline val AndroidExtensionsBase.btn_submit: Button
    get() = findViewByIdCached(this, R.id.btn_submit)

/**
 * Like every public getter in this package, this throws ClassCastException when the Activity does
 * not implement AndroidExtensionsBase.
 */
val Activity.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit

val Fragment.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit
