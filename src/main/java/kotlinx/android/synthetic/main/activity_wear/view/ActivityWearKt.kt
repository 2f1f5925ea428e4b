/*
 * Gives any View receiver the same widget getters as the Activity and Fragment forms, but calls
 * View.findViewById directly with no cache. Each access therefore searches the receiver's subtree
 * again and yields null when the id is absent.
 */
package kotlinx.android.synthetic.main.activity_wear.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoRelativeLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

/**
 * As in the Activity form, this id is taken from com.example.easylib.R rather than the app's R.
 */
public val View.content
    get() = findViewById<AutoRelativeLayout>(com.example.easylib.R.id.content)

public val View.iv_polarization_anim
    get() = findViewById<ImageView>(R.id.iv_polarization_anim)

public val View.tv_polarization_time
    get() = findViewById<TextView>(R.id.tv_polarization_time)

public val View.tv_polarization_gou
    get() = findViewById<ImageView>(R.id.tv_polarization_gou)

public val View.tv_polarization_title
    get() = findViewById<TextView>(R.id.tv_polarization_title)

public val View.tv_polarization_desc
    get() = findViewById<TextView>(R.id.tv_polarization_desc)

public val View.tv_bg_input
    get() = findViewById<TextView>(R.id.tv_bg_input)

public val View.btn_bg_input
    get() = findViewById<Button>(R.id.btn_bg_input)
