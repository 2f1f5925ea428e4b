/*
 * View extension properties for the title bar's eight views; each read runs findViewById over the
 * receiver and its descendants, with no cast and no stored result.
 */
package kotlinx.android.synthetic.main.base_title_bar.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

val View.rl_title: RelativeLayout
    get() = findViewById(R.id.rl_title)

val View.rl_title_bg: RelativeLayout
    get() = findViewById(R.id.rl_title_bg)

val View.rl_back_button: RelativeLayout
    get() = findViewById(R.id.rl_back_button)

val View.title_leftIco: ImageView
    get() = findViewById(R.id.title_leftIco)

val View.tv_txt_title: TextView
    get() = findViewById(R.id.tv_txt_title)

val View.rl_next_button: RelativeLayout
    get() = findViewById(R.id.rl_next_button)

val View.iv_title_right: ImageView
    get() = findViewById(R.id.iv_title_right)

/**
 * The found view must be a TextView, or the read throws ClassCastException.
 */
val View.tv_title_right: TextView
    get() = findViewById(R.id.tv_title_right)
