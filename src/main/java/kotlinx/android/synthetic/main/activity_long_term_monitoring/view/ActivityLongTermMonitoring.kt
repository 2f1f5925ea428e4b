/*
 * Gives any View typed access to the children of the long-term monitoring layout. Each getter
 * calls findViewById on its receiver with one id from the app's R class, which searches that view
 * and its descendants. It then narrows the result with a nullable cast. The getters share no state
 * and can be called in any order. A receiver that does not contain the id yields null, while a
 * match of another view class throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_long_term_monitoring.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

public inline fun View.getAr_monitor_title(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_title) as
        AutoRelativeLayout?

public inline fun View.getCi_monitor(): CircleImageView? = findViewById(com.pelnefen
        .android.bloodsugar.R.id.ci_monitor) as CircleImageView?

public inline fun View.getTv_monitor_name(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id
        .tv_monitor_name) as TextView?

public inline fun View.getAr_monitor_info(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_info) as
        AutoRelativeLayout?

public inline fun View.getTv_monitor_sex(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id
        .tv_monitor_sex) as TextView?

public inline fun View.getTv_monitor_age(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id
        .tv_monitor_age) as TextView?

public inline fun View.getTv_monitor_wear(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id
        .tv_monitor_wear) as TextView?

public inline fun View.getTv_monitor_time(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id
        .tv_monitor_time) as TextView?

public inline fun View.getTv_monitor_to(): TextView? = findViewById(com.pelnefen.android.bloodsugar.R.id.tv_monitor_to)
        as TextView?

public inline fun View.getTv_monitor_time2(): TextView? = findViewById(com.pelnefen.android.bloodsugar
        .R.id.tv_monitor_time2) as TextView?

public inline fun View.getAr_monitor_glucosedata(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_glucosedata) as
        AutoRelativeLayout?

public inline fun View.getAr_monitor_singleday(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_singleday) as
        AutoRelativeLayout?

public inline fun View.getAr_monitor_overlapdiagram(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_overlapdiagram) as
        AutoRelativeLayout?

public inline fun View.getAr_monitor_effectdiagram(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id
        .ar_monitor_effectdiagram) as AutoRelativeLayout?

public inline fun View.getAr_monitor_fenxi(): AutoRelativeLayout? =
        findViewById(com.pelnefen.android.bloodsugar.R.id.ar_monitor_fenxi) as
        AutoRelativeLayout?
