/*
 * Extension properties that let code holding any View reach the widgets of the BMI-record layout
 * by id. Each getter runs findViewById on the receiver every time it is read, so nothing is
 * cached, and it returns null when no descendant has that id.
 */
package kotlinx.android.synthetic.main.activity_record_bmi.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

/**
 * If a view is found but is of another class, the nullable cast throws ClassCastException instead
 * of returning null.
 */
public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?
public val View.tv_height_txt: TextView?
    get() = findViewById(R.id.tv_height_txt) as TextView?
public val View.layout_height: AutoRelativeLayout?
    get() = findViewById(R.id.layout_height) as AutoRelativeLayout?
public val View.tv_height: TextView?
    get() = findViewById(R.id.tv_height) as TextView?
public val View.line_height: View?
    get() = findViewById(R.id.line_height)
/**
 * tv_weight is typed as EditText while tv_height above is a TextView, so callers get different
 * widget types for the two values.
 */
public val View.tv_weight_txt: TextView?
    get() = findViewById(R.id.tv_weight_txt) as TextView?
public val View.layout_weight: AutoRelativeLayout?
    get() = findViewById(R.id.layout_weight) as AutoRelativeLayout?
public val View.tv_weight: EditText?
    get() = findViewById(R.id.tv_weight) as EditText?
public val View.line_weight: View?
    get() = findViewById(R.id.line_weight)
/**
 * et_remark returns the project's ForbidEmojiEditText type, while line_height and line_weight
 * above skip the cast and return a plain View.
 */
public val View.tv_remark_txt: TextView?
    get() = findViewById(R.id.tv_remark_txt) as TextView?
public val View.et_remark: ForbidEmojiEditText?
    get() = findViewById(R.id.et_remark) as ForbidEmojiEditText?
public val View.tv_bmi_txt: TextView?
    get() = findViewById(R.id.tv_bmi_txt) as TextView?
public val View.tv_bmi: TextView?
    get() = findViewById(R.id.tv_bmi) as TextView?
public val View.btn_submit: Button?
    get() = findViewById(R.id.btn_submit) as Button?
