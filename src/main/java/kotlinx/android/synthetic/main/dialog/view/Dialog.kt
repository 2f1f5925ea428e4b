/*
 * Reads the dialog's text views from a given View by id; each getter searches again and returns
 * null if the id is absent.
 */
package kotlinx.android.synthetic.main.dialog.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.tv_txt_title get() = findViewById<TextView>(R.id.tv_txt_title)

public val View.tv_info get() = findViewById<TextView>(R.id.tv_info)

public val View.cancel get() = findViewById<TextView>(R.id.cancel)

public val View.ok get() = findViewById<TextView>(R.id.ok)
