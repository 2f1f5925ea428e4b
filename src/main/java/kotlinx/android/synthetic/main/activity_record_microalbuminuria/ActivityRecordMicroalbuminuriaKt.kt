/*
 * Exposes the microalbuminuria record screen's widgets as Activity and Fragment properties: title,
 * value labels, layout, divider, remark field and submit button. Every public getter casts its
 * receiver to AndroidExtensionsBase and hands off to a private getter. That getter calls
 * findViewByIdCached with the receiver and a layout id, so both host types share one lookup path.
 */
package kotlinx.android.synthetic.main.activity_record_microalbuminuria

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

private val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * This cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 * Every Activity and Fragment getter below has the same requirement.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private val AndroidExtensionsBase.tv_micro_txt
    get() = findViewByIdCached<TextView>(this, R.id.tv_micro_txt)

public val Activity.tv_micro_txt
    get() = (this as AndroidExtensionsBase).tv_micro_txt

public val Fragment.tv_micro_txt
    get() = (this as AndroidExtensionsBase).tv_micro_txt

private val AndroidExtensionsBase.layout_micro
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_micro)

public val Activity.layout_micro
    get() = (this as AndroidExtensionsBase).layout_micro

public val Fragment.layout_micro
    get() = (this as AndroidExtensionsBase).layout_micro

private val AndroidExtensionsBase.tv_micro
    get() = findViewByIdCached<TextView>(this, R.id.tv_micro)

public val Activity.tv_micro
    get() = (this as AndroidExtensionsBase).tv_micro

public val Fragment.tv_micro
    get() = (this as AndroidExtensionsBase).tv_micro

/**
 * This view is typed only as View, so callers must cast before using any widget-specific method.
 */
private val AndroidExtensionsBase.line
    get() = findViewByIdCached<View>(this, R.id.line)

public val Activity.line
    get() = (this as AndroidExtensionsBase).line

public val Fragment.line
    get() = (this as AndroidExtensionsBase).line

private val AndroidExtensionsBase.tv_remark_txt
    get() = findViewByIdCached<TextView>(this, R.id.tv_remark_txt)

public val Activity.tv_remark_txt
    get() = (this as AndroidExtensionsBase).tv_remark_txt

public val Fragment.tv_remark_txt
    get() = (this as AndroidExtensionsBase).tv_remark_txt

/**
 * The result is typed as the project's ForbidEmojiEditText rather than a plain EditText, so its
 * own members can be used without a cast.
 */
private val AndroidExtensionsBase.et_remark
    get() = findViewByIdCached<ForbidEmojiEditText>(this, R.id.et_remark)

public val Activity.et_remark
    get() = (this as AndroidExtensionsBase).et_remark

public val Fragment.et_remark
    get() = (this as AndroidExtensionsBase).et_remark

private val AndroidExtensionsBase.btn_submit
    get() = findViewByIdCached<Button>(this, R.id.btn_submit)

public val Activity.btn_submit
    get() = (this as AndroidExtensionsBase).btn_submit

public val Fragment.btn_submit
    get() = (this as AndroidExtensionsBase).btn_submit
