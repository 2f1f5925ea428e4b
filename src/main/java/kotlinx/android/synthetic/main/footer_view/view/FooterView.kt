/*
 * Finds tv_footer in any View's subtree via findViewById on each read.
 */
package kotlinx.android.synthetic.main.footer_view.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.tv_footer
    get() = findViewById<TextView>(R.id.tv_footer)
