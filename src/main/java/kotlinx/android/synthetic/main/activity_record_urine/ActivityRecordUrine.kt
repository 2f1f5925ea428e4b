/*
 * Exposes the widgets of the urine-record screen as typed properties on Activity and Fragment.
 * Each widget has one private getter on AndroidExtensionsBase that calls findViewByIdCached with
 * its R.id. It also has two public getters that cast the Activity or Fragment to
 * AndroidExtensionsBase and reuse that private getter. Callers therefore need their Activity or
 * Fragment to implement AndroidExtensionsBase, and the layout holding these ids must be in place
 * before any getter is read.
 */
package kotlinx.android.synthetic.main.activity_record_urine

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Because this getter is inline, its body is copied into each public accessor below, so each of
 * those becomes one direct findViewByIdCached call with R.id.appTitle.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached(this, R.id.appTitle)

/**
 * The cast is not checked at compile time, so an Activity that does not implement
 * AndroidExtensionsBase makes this getter throw ClassCastException.
 */
val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * This follows the Activity getter, and a Fragment receiver must implement AndroidExtensionsBase
 * in the same way.
 */
val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.tv_urine_txt: TextView
    get() = findViewByIdCached(this, R.id.tv_urine_txt)

val Activity.tv_urine_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_urine_txt

val Fragment.tv_urine_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_urine_txt

private inline val AndroidExtensionsBase.layout_urine: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.layout_urine)

val Activity.layout_urine: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_urine

val Fragment.layout_urine: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_urine

private inline val AndroidExtensionsBase.tv_urine: TextView
    get() = findViewByIdCached(this, R.id.tv_urine)

val Activity.tv_urine: TextView
    get() = (this as AndroidExtensionsBase).tv_urine

val Fragment.tv_urine: TextView
    get() = (this as AndroidExtensionsBase).tv_urine

private inline val AndroidExtensionsBase.line: View
    get() = findViewByIdCached(this, R.id.line)

val Activity.line: View
    get() = (this as AndroidExtensionsBase).line

val Fragment.line: View
    get() = (this as AndroidExtensionsBase).line

private inline val AndroidExtensionsBase.tv_remark_txt: TextView
    get() = findViewByIdCached(this, R.id.tv_remark_txt)

val Activity.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

val Fragment.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

/**
 * The declared type is ForbidEmojiEditText, so callers get that subclass without a cast of their
 * own.
 */
private inline val AndroidExtensionsBase.et_remark: ForbidEmojiEditText
    get() = findViewByIdCached(this, R.id.et_remark)

val Activity.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

val Fragment.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

private inline val AndroidExtensionsBase.btn_submit: Button
    get() = findViewByIdCached(this, R.id.btn_submit)

val Activity.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit

val Fragment.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit
