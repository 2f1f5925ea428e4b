/*
 * Finds the iv_close ImageView under any View through findViewById each time it is read.
 */
package kotlinx.android.synthetic.main.dialog_kefu.view

import android.view.View
import android.widget.ImageView

import com.pelnefen.android.bloodsugar.R

val View.iv_close
    get() = findViewById<ImageView>(R.id.iv_close)
