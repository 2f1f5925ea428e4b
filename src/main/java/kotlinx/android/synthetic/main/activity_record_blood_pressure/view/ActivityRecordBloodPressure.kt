/*
 * Gives any View typed, nullable accessors for children of the blood pressure recording layout.
 * Each read runs findViewById on the receiver's subtree again, with no caching. It yields null
 * when the id is absent below that view, so callers should read these from the inflated root or a
 * parent that contains them.
 */
package kotlinx.android.synthetic.main.activity_record_blood_pressure.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

val View.appTitle: AppTitle? get() = findViewById(R.id.appTitle)

val View.tv_high_txt: TextView? get() = findViewById(R.id.tv_high_txt)

val View.layout_high: AutoRelativeLayout? get() = findViewById(R.id.layout_high)

val View.tv_high: TextView? get() = findViewById(R.id.tv_high)

val View.line_high: View? get() = findViewById(R.id.line_high)

val View.tv_low_txt: TextView? get() = findViewById(R.id.tv_low_txt)

val View.layout_low: AutoRelativeLayout? get() = findViewById(R.id.layout_low)

/**
 * The low reading is declared EditText, while the high reading at tv_high is a plain TextView, so
 * only this accessor exposes editing methods to callers.
 */
val View.tv_low: EditText? get() = findViewById(R.id.tv_low)

val View.line_low: View? get() = findViewById(R.id.line_low)

val View.tv_remark_txt: TextView? get() = findViewById(R.id.tv_remark_txt)

val View.et_remark: ForbidEmojiEditText? get() = findViewById(R.id.et_remark)

val View.btn_submit: Button? get() = findViewById(R.id.btn_submit)
