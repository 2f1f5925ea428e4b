/*
 * Finds the btn_ok Button under any View with an uncached findViewById call.
 */
package kotlinx.android.synthetic.main.dialog_development.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R

val View.btn_ok
    get() = findViewById<Button>(R.id.btn_ok)
