/*
 * Gives Activity and Fragment receivers typed properties for the views of a high/low entry form,
 * looked up by their R.id values. Each public property casts its receiver to AndroidExtensionsBase
 * and delegates to a private inline getter, which calls findViewByIdCached with that base and the
 * id. A receiver that does not implement AndroidExtensionsBase compiles but throws
 * ClassCastException on first access. The declared types differ per view: two AutoRelativeLayout
 * containers, two plain View lines and one EditText among the TextViews.
 */
package kotlinx.android.synthetic.main.activity_record_blood_pressure

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Private and inline, so this body is copied into the two public getters below. Every other view
 * in this file follows the same three-property layout.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.tv_high_txt: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_high_txt)

public val Activity.tv_high_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_high_txt

public val Fragment.tv_high_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_high_txt

/**
 * Typed as AutoRelativeLayout rather than a generic ViewGroup, so the layout must declare this id
 * on that class for the typed lookup to match.
 */
private inline val AndroidExtensionsBase.layout_high: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_high)

public val Activity.layout_high: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_high

public val Fragment.layout_high: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_high

private inline val AndroidExtensionsBase.tv_high: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_high)

public val Activity.tv_high: TextView
    get() = (this as AndroidExtensionsBase).tv_high

public val Fragment.tv_high: TextView
    get() = (this as AndroidExtensionsBase).tv_high

/**
 * Exposed only as View, so callers get just the base View API, such as visibility and background.
 */
private inline val AndroidExtensionsBase.line_high: View
    get() = findViewByIdCached<View>(this, R.id.line_high)

public val Activity.line_high: View
    get() = (this as AndroidExtensionsBase).line_high

public val Fragment.line_high: View
    get() = (this as AndroidExtensionsBase).line_high

private inline val AndroidExtensionsBase.tv_low_txt: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_low_txt)

public val Activity.tv_low_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_low_txt

public val Fragment.tv_low_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_low_txt

private inline val AndroidExtensionsBase.layout_low: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_low)

public val Activity.layout_low: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_low

public val Fragment.layout_low: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_low

/**
 * Unlike tv_high, which is a TextView, tv_low is typed EditText, so callers can read and edit its
 * text. The view behind R.id.tv_low must be an EditText or a subclass of it.
 */
private inline val AndroidExtensionsBase.tv_low: EditText
    get() = findViewByIdCached<EditText>(this, R.id.tv_low)

public val Activity.tv_low: EditText
    get() = (this as AndroidExtensionsBase).tv_low

public val Fragment.tv_low: EditText
    get() = (this as AndroidExtensionsBase).tv_low

private inline val AndroidExtensionsBase.line_low: View
    get() = findViewByIdCached<View>(this, R.id.line_low)

public val Activity.line_low: View
    get() = (this as AndroidExtensionsBase).line_low

public val Fragment.line_low: View
    get() = (this as AndroidExtensionsBase).line_low

/**
 * These remark and submit properties share names with the blood-fat package, so importing both
 * packages by star makes them ambiguous.
 */
private inline val AndroidExtensionsBase.tv_remark_txt: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_remark_txt)

public val Activity.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

public val Fragment.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

private inline val AndroidExtensionsBase.et_remark: ForbidEmojiEditText
    get() = findViewByIdCached<ForbidEmojiEditText>(this, R.id.et_remark)

public val Activity.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

public val Fragment.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

/**
 * Each read goes through findViewByIdCached with the receiver and R.id.btn_submit; no reference is
 * stored in this file.
 */
private inline val AndroidExtensionsBase.btn_submit: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_submit)

public val Activity.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit

public val Fragment.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit
