/*
 * Exposes child views of a historical-records layout as extension properties on any View, each
 * typed to the widget class expected under that id. Each getter calls findViewById on the receiver
 * whenever it is read, so nothing is cached and every read searches the subtree again.
 */
package kotlinx.android.synthetic.main.historicalrecords.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The receiver must be the layout root or one of its ancestors, because findViewById searches only
 * the receiver and its descendants.
 */
public val View.ar_historicalrecord_title: AutoRelativeLayout get() = findViewById<AutoRelativeLayout>(R.id.ar_historicalrecord_title)
public val View.tv_home_title: TextView get() = findViewById<TextView>(R.id.tv_home_title)
public val View.ar_history_circle: RelativeLayout get() = findViewById<RelativeLayout>(R.id.ar_history_circle)
public val View.ar_history: AutoRelativeLayout get() = findViewById<AutoRelativeLayout>(R.id.ar_history)
public val View.ci_history: CircleImageView get() = findViewById<CircleImageView>(R.id.ci_history)
public val View.tv_history_name: TextView get() = findViewById<TextView>(R.id.tv_history_name)
public val View.tv_history_info: TextView get() = findViewById<TextView>(R.id.tv_history_info)
/**
 * Each read repeats the tree search, so keep the result in a local when it is used several times.
 */
public val View.lv_history: RefereshListView get() = findViewById<RefereshListView>(R.id.lv_history)
