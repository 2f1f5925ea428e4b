/*
 * Lets any View reach the courseware image and its two text views. Each read runs findViewById
 * again over that view's hierarchy, with no caching.
 */
package kotlinx.android.synthetic.main.item_courseware.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.iv_courseware_titleImage
    get() = findViewById<ImageView>(R.id.iv_courseware_titleImage)

public val View.tv_courseware_coursewareTitle
    get() = findViewById<TextView>(R.id.tv_courseware_coursewareTitle)

public val View.tv_courseware_createdTime
    get() = findViewById<TextView>(R.id.tv_courseware_createdTime)
