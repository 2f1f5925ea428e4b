/*
 * Exposes child views with ids such as al_reference and switchView as extension properties on any
 * View, each typed to its widget class: linear and relative containers, an image, a text and a
 * SwitchView. Every read calls findViewById, which searches the receiver and its descendants.
 * Nothing is cached, and an id missing from that subtree yields null.
 */
package kotlinx.android.synthetic.main.activity_glycemic_reference_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.ielse.view.SwitchView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.al_reference
    get() = findViewById<AutoLinearLayout>(R.id.al_reference)

public val View.ar_reference_sgValue
    get() = findViewById<AutoRelativeLayout>(R.id.ar_reference_sgValue)

public val View.iv_reference_you
    get() = findViewById<ImageView>(R.id.iv_reference_you)

public val View.tv_reference_sgValue
    get() = findViewById<TextView>(R.id.tv_reference_sgValue)

public val View.ar_reference_otherSetting
    get() = findViewById<AutoRelativeLayout>(R.id.ar_reference_otherSetting)

public val View.ar_reference_reminderSettings
    get() = findViewById<AutoRelativeLayout>(R.id.ar_reference_reminderSettings)

/**
 * Each read of switchView repeats the tree search, so code that toggles it often can keep the
 * result in a local.
 */
public val View.switchView
    get() = findViewById<SwitchView>(R.id.switchView)

public val View.ar_reference_timeSettings
    get() = findViewById<AutoRelativeLayout>(R.id.ar_reference_timeSettings)

public val View.ar_reference_referenceSettings
    get() = findViewById<AutoRelativeLayout>(R.id.ar_reference_referenceSettings)
