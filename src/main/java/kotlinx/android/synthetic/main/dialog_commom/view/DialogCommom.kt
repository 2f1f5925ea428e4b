/*
 * Looks up four TextViews directly under any View with findViewById on each read, with no
 * base-class cast and no cache.
 */
package kotlinx.android.synthetic.main.dialog_commom.view

import android.view.View
import android.widget.TextView

import butterknife.R

val View.title
    get() = findViewById<TextView>(R.id.title)
val View.content
    get() = findViewById<TextView>(com.example.easylib.R.id.content)
val View.cancel
    get() = findViewById<TextView>(com.pelnefen.android.bloodsugar.R.id.cancel)
val View.submit
    get() = findViewById<TextView>(com.pelnefen.android.bloodsugar.R.id.submit)
