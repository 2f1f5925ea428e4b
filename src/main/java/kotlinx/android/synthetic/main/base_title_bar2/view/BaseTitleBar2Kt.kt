/*
 * Exposes the title-bar widgets as read-only properties on any View, so code holding a parent view
 * can reach the back and next buttons, icons and texts by name. Each getter runs findViewById on
 * the receiver at every access and keeps no reference, so the receiver must contain the title-bar
 * layout.
 */
package kotlinx.android.synthetic.main.base_title_bar2.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.rl_title2: AutoRelativeLayout
    get() = findViewById<AutoRelativeLayout>(R.id.rl_title2)

public val View.rl_title_bg2: AutoRelativeLayout
    get() = findViewById<AutoRelativeLayout>(R.id.rl_title_bg2)

public val View.rl_back_button2: AutoRelativeLayout
    get() = findViewById<AutoRelativeLayout>(R.id.rl_back_button2)

public val View.title_leftIco2: ImageView
    get() = findViewById<ImageView>(R.id.title_leftIco2)

public val View.tv_title2: TextView
    get() = findViewById<TextView>(R.id.tv_title2)

/**
 * Typed as a plain RelativeLayout, unlike the other containers here, so AutoRelativeLayout members
 * need a cast.
 */
public val View.rl_next_button2: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_next_button2)

public val View.iv_title_right2: ImageView
    get() = findViewById<ImageView>(R.id.iv_title_right2)

public val View.tv_title_right2: TextView
    get() = findViewById<TextView>(R.id.tv_title_right2)
