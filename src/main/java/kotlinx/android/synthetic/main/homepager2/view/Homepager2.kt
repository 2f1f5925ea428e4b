/*
 * Exposes widgets of a second home-page layout, including a BatteryView and its label, as
 * read-only extension properties on View. Every getter does its own findViewById search beneath
 * the receiver at each read, nothing is cached, and the declared property type decides the cast.
 * Several names repeat properties of the homepager.view package, so the widget type a name yields
 * depends on which package a caller imports, and importing both makes those names ambiguous.
 */
package kotlinx.android.synthetic.main.homepager2.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.BatteryView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

val View.ar_homepager2_top: AutoRelativeLayout get() = findViewById(R.id.ar_homepager2_top)

val View.ar_homepager2_title: AutoRelativeLayout get() = findViewById(R.id.ar_homepager2_title)

val View.bt_guardian: Button get() = findViewById(R.id.bt_guardian)

/**
 * BatteryView is a class from the app's own view package, so this lookup succeeds only when the
 * layout uses that class for this id; any other class makes the cast fail.
 */
val View.battery_view: BatteryView get() = findViewById(R.id.battery_view)

val View.battery_view_tv: TextView get() = findViewById(R.id.battery_view_tv)

/**
 * This name is typed as TextView here but as Button in the homepager package. Because Button
 * extends TextView, a Button in the layout still passes this cast, but callers see only TextView
 * members.
 */
val View.bt_homepager_historicalrecords: TextView get() = findViewById(R.id.bt_homepager_historicalrecords)

val View.iv_homepager2_top: ImageView get() = findViewById(R.id.iv_homepager2_top)

val View.tv_homepager_sg: TextView get() = findViewById(R.id.tv_homepager_sg)

/**
 * This is a separate lookup from tv_homepager_sg with its own id, so changing one TextView leaves
 * the other untouched.
 */
val View.tv_homepager_sg_hidden: TextView get() = findViewById(R.id.tv_homepager_sg_hidden)

val View.tv_homepager2_unit: TextView get() = findViewById(R.id.tv_homepager2_unit)

/**
 * bt_homepager_ is read as an AutoLinearLayout container, so callers get layout-group behaviour
 * from it rather than Button members.
 */
val View.bt_homepager_: AutoLinearLayout get() = findViewById(R.id.bt_homepager_)

val View.bt_homepager_endWear: Button get() = findViewById(R.id.bt_homepager_endWear)

val View.bt_homepager_hide_number: Button get() = findViewById(R.id.bt_homepager_hide_number)

val View.iv_homepager2_state: ImageView get() = findViewById(R.id.iv_homepager2_state)

val View.tv_homepager_state: TextView get() = findViewById(R.id.tv_homepager_state)

val View.tv_homepager2_collectionTitle: TextView get() = findViewById(R.id.tv_homepager2_collectionTitle)

val View.tv_homepager_num: TextView get() = findViewById(R.id.tv_homepager_num)

val View.tv_homepager_time: TextView get() = findViewById(R.id.tv_homepager_time)

val View.tv_homepager2_runtimeTitle: TextView get() = findViewById(R.id.tv_homepager2_runtimeTitle)

val View.al_homepager2_center: AutoLinearLayout get() = findViewById(R.id.al_homepager2_center)

val View.ar_homepager2_referenceSetting: AutoRelativeLayout get() = findViewById(R.id.ar_homepager2_referenceSetting)

val View.iv_homepager2_referenceSetting: ImageView get() = findViewById(R.id.iv_homepager2_referenceSetting)

val View.ar_homepager2_recordEvents: AutoRelativeLayout get() = findViewById(R.id.ar_homepager2_recordEvents)

val View.iv_homepager2_recordEvents: ImageView get() = findViewById(R.id.iv_homepager2_recordEvents)

val View.al_homepager2_bottom: AutoLinearLayout get() = findViewById(R.id.al_homepager2_bottom)

val View.ar_homepager_index: AutoRelativeLayout get() = findViewById(R.id.ar_homepager_index)

val View.iv_homepager2_longMonitor: ImageView get() = findViewById(R.id.iv_homepager2_longMonitor)

val View.ar_homepager_analysis: AutoRelativeLayout get() = findViewById(R.id.ar_homepager_analysis)

/**
 * Like every getter here, this one repeats the search each time it is read, so callers that touch
 * it often may want to hold the result in a local variable.
 */
val View.iv_homepager2_analysisReport: ImageView get() = findViewById(R.id.iv_homepager2_analysisReport)
