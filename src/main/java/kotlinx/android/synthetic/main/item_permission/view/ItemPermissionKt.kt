/*
 * View extensions for the same four IDs, each calling findViewById on the receiver on every read.
 * The progress bar again takes its ID from appcompat's R class.
 */
package kotlinx.android.synthetic.main.item_permission.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

val View.text_label
    get() = findViewById<TextView>(R.id.text_label)

val View.progress_circular
    get() = findViewById<ProgressBar>(androidx.appcompat.R.id.progress_circular)

val View.text_tip
    get() = findViewById<TextView>(R.id.text_tip)

val View.image_icon
    get() = findViewById<ImageView>(R.id.image_icon)
