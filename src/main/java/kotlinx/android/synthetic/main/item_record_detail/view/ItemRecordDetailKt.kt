/*
 * Exposes child views of a record-detail item as read-only extension properties on View, each
 * getter calling findViewById with a fixed R.id so callers can write itemView.tv_date instead of
 * the lookup. Nothing is stored: every read searches the receiver's hierarchy again, and a
 * receiver that lacks the id yields null.
 */
package kotlinx.android.synthetic.main.item_record_detail.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

/**
 * line is fetched as a plain View, so only View members are reachable without a further cast.
 */
public val View.line
    get() = findViewById<View>(R.id.line)

public val View.layout_content
    get() = findViewById<AutoLinearLayout>(R.id.layout_content)

public val View.tv_date
    get() = findViewById<TextView>(R.id.tv_date)

public val View.layout_value_area
    get() = findViewById<AutoLinearLayout>(R.id.layout_value_area)

public val View.layout_value
    get() = findViewById<AutoLinearLayout>(R.id.layout_value)

public val View.layout_value_l
    get() = findViewById<AutoLinearLayout>(R.id.layout_value_l)

public val View.tv_value_l
    get() = findViewById<TextView>(R.id.tv_value_l)

public val View.tv_value_r
    get() = findViewById<TextView>(R.id.tv_value_r)

public val View.tv_unit
    get() = findViewById<TextView>(R.id.tv_unit)

public val View.layout_bmi_value
    get() = findViewById<AutoLinearLayout>(R.id.layout_bmi_value)

public val View.tv_bmi
    get() = findViewById<TextView>(R.id.tv_bmi)

public val View.tv_bmi_content
    get() = findViewById<TextView>(R.id.tv_bmi_content)

public val View.layout_photo
    get() = findViewById<AutoLinearLayout>(R.id.layout_photo)

public val View.tv_remark
    get() = findViewById<TextView>(R.id.tv_remark)
