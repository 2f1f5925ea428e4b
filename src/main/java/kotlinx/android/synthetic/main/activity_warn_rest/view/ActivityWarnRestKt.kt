/*
 * Each property looks up one child of the receiver View by a layout id on every access, through
 * View.findViewById, which searches the receiver and its descendants and gives null when nothing
 * matches.
 */
package kotlinx.android.synthetic.main.activity_warn_rest.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_rise
    get() = findViewById<AutoLinearLayout>(R.id.layout_rise)

public val View.tv_rise
    get() = findViewById<TextView>(R.id.tv_rise)

public val View.layout_sleep
    get() = findViewById<AutoLinearLayout>(R.id.layout_sleep)

public val View.tv_sleep
    get() = findViewById<TextView>(R.id.tv_sleep)
