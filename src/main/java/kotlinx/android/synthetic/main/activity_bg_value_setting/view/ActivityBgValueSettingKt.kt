/*
 * Exposes each view of the activity_bg_value_setting layout as an extension property on any View,
 * so code holding the inflated root can write root.tv_bg_value instead of calling findViewById.
 * Each read searches the receiver and its descendants again, with no cache, and yields null when
 * the id is absent from that subtree.
 */
package kotlinx.android.synthetic.main.activity_bg_value_setting.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.tv_bg_desc1
    get() = findViewById<TextView>(R.id.tv_bg_desc1)

public val View.layout_bg_date
    get() = findViewById<AutoLinearLayout>(R.id.layout_bg_date)

public val View.tv_bg_date
    get() = findViewById<TextView>(R.id.tv_bg_date)

public val View.layout_bg_value
    get() = findViewById<AutoLinearLayout>(R.id.layout_bg_value)

public val View.tv_bg_value
    get() = findViewById<TextView>(R.id.tv_bg_value)

public val View.layout_bg_state
    get() = findViewById<AutoLinearLayout>(R.id.layout_bg_state)

public val View.tv_bg_state
    get() = findViewById<TextView>(R.id.tv_bg_state)

public val View.tv_bg_desc2
    get() = findViewById<TextView>(R.id.tv_bg_desc2)

/**
 * btn_add is also declared in the bind-doctor packages, so a file importing both needs an import
 * alias.
 */
public val View.btn_add
    get() = findViewById<Button>(R.id.btn_add)
