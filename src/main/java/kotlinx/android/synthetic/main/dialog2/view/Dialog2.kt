/*
 * Finds the second dialog's views under a given View by id, repeating the search on each read.
 */
package kotlinx.android.synthetic.main.dialog2.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.tv_txt_title get() = findViewById<TextView>(R.id.tv_txt_title)

public val View.tv_info2 get() = findViewById<TextView>(R.id.tv_info2)

public val View.ok2 get() = findViewById<TextView>(R.id.ok2)
