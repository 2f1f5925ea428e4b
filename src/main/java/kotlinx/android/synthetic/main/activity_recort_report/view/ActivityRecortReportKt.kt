/*
 * Extension getters on View that find each widget of the report layout by its R.id, searching the
 * receiver and its descendants again on every call, with no caching.
 */
package kotlinx.android.synthetic.main.activity_recort_report.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText

/**
 * Returns null when the receiver's subtree has no view with this id, for example when called on a
 * view that does not contain this layout.
 */
public inline fun View.getAppTitle(): AppTitle? = findViewById<com.pelnefen.android.bloodsugar.view.AppTitle>(R.id.appTitle)

public inline fun View.getTv_add_txt(): TextView? = findViewById<android.widget.TextView>(R.id.tv_add_txt)

public inline fun View.getRv_images(): RecyclerView? = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_images)

public inline fun View.getTv_remark_txt(): TextView? = findViewById<android.widget.TextView>(R.id.tv_remark_txt)

public inline fun View.getEt_remark(): ForbidEmojiEditText? = findViewById<com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText>(R.id.et_remark)

public inline fun View.getBtn_submit(): Button? = findViewById<android.widget.Button>(R.id.btn_submit)
