/*
 * Reads the same two ids from any View with findViewById, searching its subtree on every access.
 */
package kotlinx.android.synthetic.main.item_history.view

import com.pelnefen.android.bloodsugar.R

val android.view.View.iv_history_point: android.widget.ImageView
    get() = findViewById(R.id.iv_history_point)

val android.view.View.tv_item_historyTime: android.widget.TextView
    get() = findViewById(R.id.tv_item_historyTime)
