/*
 * Offers the same six guardian ids as properties on any View, with no AndroidExtensionsBase cast.
 * Each read is an uncached findViewById over the receiver and its descendants, so an absent id
 * gives null and repeated reads repeat the search.
 */
package kotlinx.android.synthetic.main.activity_guardian.view

import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_guardian_circle
    get() = findViewById<RelativeLayout>(R.id.ar_guardian_circle)

public val View.ar_guardian
    get() = findViewById<AutoRelativeLayout>(R.id.ar_guardian)

public val View.ci_guardian
    get() = findViewById<CircleImageView>(R.id.ci_guardian)

public val View.tv_guardian_name
    get() = findViewById<TextView>(R.id.tv_guardian_name)

public val View.tv_guardian_info
    get() = findViewById<TextView>(R.id.tv_guardian_info)

public val View.lv_guardian
    get() = findViewById<ListView>(R.id.lv_guardian)
