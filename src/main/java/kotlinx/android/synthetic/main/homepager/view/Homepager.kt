/*
 * Exposes widgets of a home-page layout as read-only extension properties on View, so code holding
 * the inflated root can write root.tv_homepager_num instead of calling findViewById itself. Each
 * getter runs a fresh search of the receiver and its descendants on every read, and none caches
 * the result, so reading a property many times repeats the tree search each time.
 */
package kotlinx.android.synthetic.main.homepager.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The declared property type is the cast target: if the id matches a view of another class,
 * reading the property throws ClassCastException, and if no view matches, the null result fails
 * the non-null return type.
 */
val View.ar_showNum: AutoRelativeLayout get() = findViewById(R.id.ar_showNum)

val View.bt_homepager_endWear: Button get() = findViewById(R.id.bt_homepager_endWear)

val View.bt_homepager_historicalrecords: Button get() = findViewById(R.id.bt_homepager_historicalrecords)

val View.tv_homepager_sg: TextView get() = findViewById(R.id.tv_homepager_sg)

val View.tv_homepager_nowTime: TextView get() = findViewById(R.id.tv_homepager_nowTime)

val View.ar_shouState: AutoRelativeLayout get() = findViewById(R.id.ar_shouState)

val View.tv_homepager_state: TextView get() = findViewById(R.id.tv_homepager_state)

val View.tv_homepager_num: TextView get() = findViewById(R.id.tv_homepager_num)

val View.tv_homepager_time: TextView get() = findViewById(R.id.tv_homepager_time)

val View.ar_homepager_index: AutoRelativeLayout get() = findViewById(R.id.ar_homepager_index)

val View.tv_homepager_index: TextView get() = findViewById(R.id.tv_homepager_index)

val View.ar_homepager_analysis: AutoRelativeLayout get() = findViewById(R.id.ar_homepager_analysis)

val View.tv_homepager_analysis: TextView get() = findViewById(R.id.tv_homepager_analysis)
