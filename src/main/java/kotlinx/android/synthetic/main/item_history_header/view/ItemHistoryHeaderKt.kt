/*
 * Finds the header TextView in any View's subtree on each read.
 */
package kotlinx.android.synthetic.main.item_history_header.view

import com.pelnefen.android.bloodsugar.R

val android.view.View.tv_headerView: android.widget.TextView
    get() = findViewById(R.id.tv_headerView)
