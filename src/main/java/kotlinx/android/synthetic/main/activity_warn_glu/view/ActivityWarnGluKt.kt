/*
 * Extension properties on any View that find the warn-glucose layout's title, switch row, switch,
 * and high and low rows with their text views under that view by resource id; each read calls
 * findViewById again and returns null if nothing has that id.
 */
package kotlinx.android.synthetic.main.activity_warn_glu.view

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle: AppTitle?
  get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_switch: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_switch)

public val View.sw_off: Switch?
  get() = findViewById<Switch>(R.id.sw_off)

public val View.layout_high: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_high)

public val View.tv_high: TextView?
  get() = findViewById<TextView>(R.id.tv_high)

public val View.layout_low: AutoLinearLayout?
  get() = findViewById<AutoLinearLayout>(R.id.layout_low)

public val View.tv_low: TextView?
  get() = findViewById<TextView>(R.id.tv_low)
