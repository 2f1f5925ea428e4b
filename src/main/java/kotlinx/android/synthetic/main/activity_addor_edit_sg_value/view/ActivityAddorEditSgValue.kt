/*
 * Gives any View typed, nullable access to child widgets of one layout, each property looking the
 * widget up by resource id through findViewById on the receiver. Nothing is cached, so every read
 * searches the view tree again; callers that touch a widget often may keep the result in a local.
 * A read returns null when the receiver's subtree lacks that id, so these only work on the
 * inflated layout root or an ancestor of the widget.
 */
package kotlinx.android.synthetic.main.activity_addor_edit_sg_value.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import ch.ielse.view.SwitchView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Layout containers and their contents are separate lookups, so reading a child never requires
 * reading its parent first.
 */
val View.al_aOe_time: AutoLinearLayout?
    get() = findViewById<AutoLinearLayout>(R.id.al_aOe_time)

val View.ar_aOe_time: AutoRelativeLayout?
    get() = findViewById<AutoRelativeLayout>(R.id.ar_aOe_time)

val View.tv_aOe_time: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_time)

val View.iv_aOe_you: ImageView?
    get() = findViewById<ImageView>(R.id.iv_aOe_you)

val View.ce_aOe_time: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_time)

val View.al_aOe_sg: AutoLinearLayout?
    get() = findViewById<AutoLinearLayout>(R.id.al_aOe_sg)

val View.tv_aOe_sg: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_sg)

val View.ce_aOe_sg: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_sg)

val View.tv_aOe_restaurant: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_restaurant)

val View.ce_aOe_restaurant: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_restaurant)

val View.ar_aOe_foodClass: AutoRelativeLayout?
    get() = findViewById<AutoRelativeLayout>(R.id.ar_aOe_foodClass)

val View.tv_aOe_foodClass: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_foodClass)

/**
 * A distinct id from iv_aOe_you, so each ImageView is found independently even though they share a
 * type.
 */
val View.iv_aOe_you2: ImageView?
    get() = findViewById<ImageView>(R.id.iv_aOe_you2)

val View.ce_aOe_foodClass: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_foodClass)

val View.tv_aOe_drug: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_drug)

val View.ce_aOe_drug: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_drug)

val View.tv_aOe_insulin: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_insulin)

val View.ce_aOe_insulin: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_insulin)

val View.tv_aOe_exercise: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_exercise)

/**
 * This id lacks the prefix the others share, so another layout using the same id would also match
 * here.
 */
val View.switchView: SwitchView?
    get() = findViewById<SwitchView>(R.id.switchView)

val View.tv_aOe_custom: TextView?
    get() = findViewById<TextView>(R.id.tv_aOe_custom)

val View.ce_aOe_custom: EditText?
    get() = findViewById<EditText>(R.id.ce_aOe_custom)

/**
 * Null until the layout holding this id is inflated under the receiver.
 */
val View.bt_aOe_preservation: Button?
    get() = findViewById<Button>(R.id.bt_aOe_preservation)
