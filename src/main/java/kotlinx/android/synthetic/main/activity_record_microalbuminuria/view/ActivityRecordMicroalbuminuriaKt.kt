/*
 * Reads the microalbuminuria screen's widgets from any View, such as an inflated root. Each getter
 * calls findViewById on that view on every access, with no stored result.
 */
package kotlinx.android.synthetic.main.activity_record_microalbuminuria.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.zhy.autolayout.AutoRelativeLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.tv_micro_txt
    get() = findViewById<TextView>(R.id.tv_micro_txt)

public val View.layout_micro
    get() = findViewById<AutoRelativeLayout>(R.id.layout_micro)

public val View.tv_micro
    get() = findViewById<TextView>(R.id.tv_micro)

/**
 * findViewById returns null when neither this view nor any of its descendants has the id, so
 * expect null on views from other layouts.
 */
public val View.line
    get() = findViewById<View>(R.id.line)

public val View.tv_remark_txt
    get() = findViewById<TextView>(R.id.tv_remark_txt)

public val View.et_remark
    get() = findViewById<ForbidEmojiEditText>(R.id.et_remark)

public val View.btn_submit
    get() = findViewById<Button>(R.id.btn_submit)
