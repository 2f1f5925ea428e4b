/*
 * Gives any View the same seven typed properties as the Activity and Fragment versions, each a
 * plain findViewById on the receiver's subtree with no cast.
 */
package kotlinx.android.synthetic.main.activity_warn_bg_input.view

import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Being inline, each read expands at the call site and searches again, returning null when no
 * descendant has the id.
 */
public val View.appTitle
  inline
  get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_switch
  inline
  get() = findViewById<AutoLinearLayout>(R.id.layout_switch)

public val View.sw_off
  inline
  get() = findViewById<Switch>(R.id.sw_off)

public val View.layout_bg_input
  inline
  get() = findViewById<AutoLinearLayout>(R.id.layout_bg_input)

public val View.tv_bg_input
  inline
  get() = findViewById<TextView>(R.id.tv_bg_input)

public val View.layout_frequency
  inline
  get() = findViewById<AutoLinearLayout>(R.id.layout_frequency)

public val View.tv_frequency
  inline
  get() = findViewById<TextView>(R.id.tv_frequency)
