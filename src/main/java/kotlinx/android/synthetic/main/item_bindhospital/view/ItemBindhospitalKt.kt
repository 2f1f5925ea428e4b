/*
 * Lets any View, such as a list item's root, reach its hospital name, level container, level text
 * and address views directly. Each getter calls findViewById anew, with no caching.
 */
package kotlinx.android.synthetic.main.item_bindhospital.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

val View.tv_item_hospitalName get() = findViewById<TextView>(R.id.tv_item_hospitalName)

val View.ar_item_hospitalLevel get() = findViewById<AutoRelativeLayout>(R.id.ar_item_hospitalLevel)

val View.tv_item_hospitalLevel get() = findViewById<TextView>(R.id.tv_item_hospitalLevel)

val View.tv_item_hospitalAddress get() = findViewById<TextView>(R.id.tv_item_hospitalAddress)
