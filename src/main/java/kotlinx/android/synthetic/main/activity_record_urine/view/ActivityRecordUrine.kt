/*
 * Gives the urine-record widget ids as properties on any View. Each getter calls
 * View.findViewById, which searches that view and its descendants on every read, with no caching
 * here.
 */
package kotlinx.android.synthetic.main.activity_record_urine.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

/**
 * No type is declared, so the result is a platform type, and an id that is absent from the
 * searched tree gives null at runtime instead of a compile error.
 */
val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

val View.tv_urine_txt
    get() = findViewById<TextView>(R.id.tv_urine_txt)

val View.layout_urine
    get() = findViewById<AutoRelativeLayout>(R.id.layout_urine)

val View.tv_urine
    get() = findViewById<TextView>(R.id.tv_urine)

val View.line
    get() = findViewById<View>(R.id.line)

val View.tv_remark_txt
    get() = findViewById<TextView>(R.id.tv_remark_txt)

val View.et_remark
    get() = findViewById<ForbidEmojiEditText>(R.id.et_remark)

val View.btn_submit
    get() = findViewById<Button>(R.id.btn_submit)
