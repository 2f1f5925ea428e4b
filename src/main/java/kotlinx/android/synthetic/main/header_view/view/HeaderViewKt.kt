/*
 * Reaches the same four header views from any View through plain findViewById, which searches that
 * view's subtree on every read.
 */
package kotlinx.android.synthetic.main.header_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

val View.fl_header: FrameLayout
    get() = findViewById(R.id.fl_header) as FrameLayout

val View.pb_header: ProgressBar
    get() = findViewById(R.id.pb_header) as ProgressBar

val View.iv_arrow_header: ImageView
    get() = findViewById(R.id.iv_arrow_header) as ImageView

val View.tv_state_header: TextView
    get() = findViewById(R.id.tv_state_header) as TextView
