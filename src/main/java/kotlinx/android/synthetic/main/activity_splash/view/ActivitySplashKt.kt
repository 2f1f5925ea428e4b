/*
 * Finds the ImageView iv_ad beneath a View, with a fresh findViewById call on each read.
 */
package kotlinx.android.synthetic.main.activity_splash.view

import android.view.View
import android.widget.ImageView
import com.pelnefen.android.bloodsugar.R

public inline val View.iv_ad
    get() = findViewById<ImageView>(R.id.iv_ad)
