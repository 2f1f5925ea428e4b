/*
 * Gives any View an uncached findViewById lookup of tv_sg.
 */
package kotlinx.android.synthetic.main.item_db_sg.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.tv_sg
    get() = findViewById<TextView>(R.id.tv_sg)
