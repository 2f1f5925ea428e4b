/*
 * Gives an Activity or Fragment typed accessors for the views of the BMI recording screen. Each
 * public property casts its receiver to AndroidExtensionsBase and delegates to a private inline
 * getter. That getter passes the same base object and an R.id constant to findViewByIdCached, so
 * the Activity and Fragment forms of a name share one lookup path per id. The receiver must
 * implement AndroidExtensionsBase before any property is read, and the properties keep no state of
 * their own.
 */
package kotlinx.android.synthetic.main.activity_record_bmi

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout
import android.view.View

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the lookups
private inline val AndroidExtensionsBase.appTitle: AppTitle get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)
/**
 * The cast is unchecked at compile time. An Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException here instead of returning null.
 */
val Activity.appTitle: AppTitle get() = (this as AndroidExtensionsBase).appTitle
/**
 * This uses the same unchecked cast as the Activity form, so a Fragment that does not implement
 * AndroidExtensionsBase also throws ClassCastException. The nullable declared type only widens the
 * non-null result of the private getter and never turns a failed cast into null.
 */
val Fragment.appTitle: AppTitle? get() = (this as AndroidExtensionsBase).appTitle

/**
 * The private getters are inline, so each public accessor carries its own copy of the
 * findViewByIdCached call. The Activity form always mirrors the private getter's nullability,
 * while every Fragment form is declared nullable.
 */
private inline val AndroidExtensionsBase.tv_height_txt: TextView? get() = findViewByIdCached<TextView>(this, R.id.tv_height_txt)
val Activity.tv_height_txt: TextView? get() = (this as AndroidExtensionsBase).tv_height_txt
val Fragment.tv_height_txt: TextView? get() = (this as AndroidExtensionsBase).tv_height_txt

private inline val AndroidExtensionsBase.layout_height: AutoRelativeLayout? get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_height)
val Activity.layout_height: AutoRelativeLayout? get() = (this as AndroidExtensionsBase).layout_height
val Fragment.layout_height: AutoRelativeLayout? get() = (this as AndroidExtensionsBase).layout_height

/**
 * This getter is declared non-null, unlike the caption and container getters around it. As a
 * result the Activity accessor returns TextView while the Fragment one still exposes TextView?, so
 * code moved between the two needs a null check only on the Fragment side.
 */
private inline val AndroidExtensionsBase.tv_height: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_height)
val Activity.tv_height: TextView get() = (this as AndroidExtensionsBase).tv_height
val Fragment.tv_height: TextView? get() = (this as AndroidExtensionsBase).tv_height

private inline val AndroidExtensionsBase.line_height: View? get() = findViewByIdCached<View>(this, R.id.line_height)
val Activity.line_height: View? get() = (this as AndroidExtensionsBase).line_height
val Fragment.line_height: View? get() = (this as AndroidExtensionsBase).line_height

private inline val AndroidExtensionsBase.tv_weight_txt: TextView? get() = findViewByIdCached<TextView>(this, R.id.tv_weight_txt)
val Activity.tv_weight_txt: TextView? get() = (this as AndroidExtensionsBase).tv_weight_txt
val Fragment.tv_weight_txt: TextView? get() = (this as AndroidExtensionsBase).tv_weight_txt

private inline val AndroidExtensionsBase.layout_weight: AutoRelativeLayout? get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_weight)
val Activity.layout_weight: AutoRelativeLayout? get() = (this as AndroidExtensionsBase).layout_weight
val Fragment.layout_weight: AutoRelativeLayout? get() = (this as AndroidExtensionsBase).layout_weight

/**
 * The weight field is typed EditText, so callers can edit it directly, whereas the height value at
 * tv_height is only a TextView.
 */
private inline val AndroidExtensionsBase.tv_weight: EditText get() = findViewByIdCached<EditText>(this, R.id.tv_weight)
val Activity.tv_weight: EditText get() = (this as AndroidExtensionsBase).tv_weight
val Fragment.tv_weight: EditText? get() = (this as AndroidExtensionsBase).tv_weight

private inline val AndroidExtensionsBase.line_weight: View? get() = findViewByIdCached<View>(this, R.id.line_weight)
val Activity.line_weight: View? get() = (this as AndroidExtensionsBase).line_weight
val Fragment.line_weight: View? get() = (this as AndroidExtensionsBase).line_weight

private inline val AndroidExtensionsBase.tv_remark_txt: TextView? get() = findViewByIdCached<TextView>(this, R.id.tv_remark_txt)
val Activity.tv_remark_txt: TextView? get() = (this as AndroidExtensionsBase).tv_remark_txt
val Fragment.tv_remark_txt: TextView? get() = (this as AndroidExtensionsBase).tv_remark_txt

/**
 * The remark field uses ForbidEmojiEditText under R.id.et_remark, the same view type and id the
 * blood pressure screen declares for its remark.
 */
private inline val AndroidExtensionsBase.et_remark: ForbidEmojiEditText get() = findViewByIdCached<ForbidEmojiEditText>(this, R.id.et_remark)
val Activity.et_remark: ForbidEmojiEditText get() = (this as AndroidExtensionsBase).et_remark
val Fragment.et_remark: ForbidEmojiEditText? get() = (this as AndroidExtensionsBase).et_remark

private inline val AndroidExtensionsBase.tv_bmi_txt: TextView? get() = findViewByIdCached<TextView>(this, R.id.tv_bmi_txt)
val Activity.tv_bmi_txt: TextView? get() = (this as AndroidExtensionsBase).tv_bmi_txt
val Fragment.tv_bmi_txt: TextView? get() = (this as AndroidExtensionsBase).tv_bmi_txt

/**
 * Like tv_height and tv_weight, tv_bmi is non-null for an Activity, but Fragment callers must
 * still unwrap it.
 */
private inline val AndroidExtensionsBase.tv_bmi: TextView get() = findViewByIdCached<TextView>(this, R.id.tv_bmi)
val Activity.tv_bmi: TextView get() = (this as AndroidExtensionsBase).tv_bmi
val Fragment.tv_bmi: TextView? get() = (this as AndroidExtensionsBase).tv_bmi

/**
 * The submit button stays nullable on all three receivers, so an Activity caller must handle null
 * before attaching a listener, unlike the non-null fields above it.
 */
private inline val AndroidExtensionsBase.btn_submit: Button? get() = findViewByIdCached<Button>(this, R.id.btn_submit)
val Activity.btn_submit: Button? get() = (this as AndroidExtensionsBase).btn_submit
val Fragment.btn_submit: Button? get() = (this as AndroidExtensionsBase).btn_submit
