/*
 * Gives any View typed, nullable properties for the views of one home screen layout: a title bar
 * with its text, a frame container, and five row containers each paired with a text view. Every
 * getter calls findViewById on the receiver each time it is read, so nothing is stored between
 * reads. When no view under the receiver has the id, the property is null rather than throwing.
 */
package kotlinx.android.synthetic.main.activity_home_pager2.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_home_title: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.ar_home_title)

public val View.tv_home_title: TextView?
  get() = findViewById<TextView>(R.id.tv_home_title)

public val View.framelayout: AutoFrameLayout?
  get() = findViewById<AutoFrameLayout>(R.id.framelayout)

/**
 * The rl_hp_ and tv_hp_ getters below come in pairs, one container and one text view per numbered
 * item, and each one is looked up on its own.
 */
public val View.rl_hp_one: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.rl_hp_one)

public val View.tv_hp_one: TextView?
  get() = findViewById<TextView>(R.id.tv_hp_one)

public val View.rl_hp_two: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.rl_hp_two)

public val View.tv_hp_two: TextView?
  get() = findViewById<TextView>(R.id.tv_hp_two)

public val View.rl_hp_three: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.rl_hp_three)

public val View.tv_hp_three: TextView?
  get() = findViewById<TextView>(R.id.tv_hp_three)

public val View.rl_hp_four: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.rl_hp_four)

public val View.tv_hp_four: TextView?
  get() = findViewById<TextView>(R.id.tv_hp_four)

public val View.rl_hp_five: AutoRelativeLayout?
  get() = findViewById<AutoRelativeLayout>(R.id.rl_hp_five)

public val View.tv_hp_five: TextView?
  get() = findViewById<TextView>(R.id.tv_hp_five)
