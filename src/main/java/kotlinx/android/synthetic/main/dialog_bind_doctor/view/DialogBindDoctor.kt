/*
 * Exposes three child views as View extension properties, each read calling findViewById on the
 * receiver's subtree again.
 */
package kotlinx.android.synthetic.main.dialog_bind_doctor.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

val View.tv_content
    get() = findViewById<TextView>(R.id.tv_content)
val View.btn_yes
    get() = findViewById<Button>(R.id.btn_yes)
val View.btn_no
    get() = findViewById<Button>(R.id.btn_no)
