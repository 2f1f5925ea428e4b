/*
 * Exposes child views of the main screen layout as extension properties on any View, so code
 * holding a root or parent view can reach the frame, the menu container, the five rl_hp rows with
 * their four labels, and the menu icon. Every getter runs findViewById with a fixed R id on each
 * read and keeps no reference, so repeated access repeats the search.
 */
package kotlinx.android.synthetic.main.activity_main.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Null comes back when no view with this id is under the receiver; a view with the id but of
 * another class makes the as-cast throw ClassCastException rather than yield null.
 */
public val View.framelayout: AutoFrameLayout?
    get() = findViewById(R.id.framelayout) as AutoFrameLayout?

public val View.layout_menu: AutoLinearLayout?
    get() = findViewById(R.id.layout_menu) as AutoLinearLayout?

public val View.rl_hp_one: AutoRelativeLayout?
    get() = findViewById(R.id.rl_hp_one) as AutoRelativeLayout?

public val View.tv_hp_one: TextView?
    get() = findViewById(R.id.tv_hp_one) as TextView?

public val View.rl_hp_two: AutoRelativeLayout?
    get() = findViewById(R.id.rl_hp_two) as AutoRelativeLayout?

public val View.tv_hp_two: TextView?
    get() = findViewById(R.id.tv_hp_two) as TextView?

public val View.rl_hp_three: AutoRelativeLayout?
    get() = findViewById(R.id.rl_hp_three) as AutoRelativeLayout?

public val View.rl_hp_four: AutoRelativeLayout?
    get() = findViewById(R.id.rl_hp_four) as AutoRelativeLayout?

public val View.tv_hp_four: TextView?
    get() = findViewById(R.id.tv_hp_four) as TextView?

public val View.rl_hp_five: AutoRelativeLayout?
    get() = findViewById(R.id.rl_hp_five) as AutoRelativeLayout?

public val View.tv_hp_five: TextView?
    get() = findViewById(R.id.tv_hp_five) as TextView?

public val View.iv_menu: ImageView?
    get() = findViewById(R.id.iv_menu) as ImageView?
