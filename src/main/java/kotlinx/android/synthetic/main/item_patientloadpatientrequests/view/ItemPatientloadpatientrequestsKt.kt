/*
 * Extension properties on View that each look up one child view by resource ID. Every read runs a
 * fresh findViewById search of the receiver and its descendants, and nothing is cached.
 */
package kotlinx.android.synthetic.main.item_patientloadpatientrequests.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

/**
 * findViewById returns null when the ID is not under this view, and the inferred platform type
 * lets that null through unchecked until it is used.
 */
val View.tv_plpr_name
    get() = findViewById<TextView>(R.id.tv_plpr_name)

val View.iv_plpr_gender
    get() = findViewById<ImageView>(R.id.iv_plpr_gender)

val View.tv_plpr_age
    get() = findViewById<TextView>(R.id.tv_plpr_age)

val View.tv_plpr_status
    get() = findViewById<TextView>(R.id.tv_plpr_status)

val View.bt_plpr_refuse
    get() = findViewById<Button>(R.id.bt_plpr_refuse)

val View.bt_plpr_accept
    get() = findViewById<Button>(R.id.bt_plpr_accept)
