/*
 * Extension properties give code that holds any View typed access to the widgets under the ids
 * used in this package, with one property per id. Each getter calls findViewById on the receiver
 * every time it is read, so nothing is cached and every read repeats the tree search. The receiver
 * must be the widget itself or one of its ancestors, because findViewById searches only the
 * receiver and its descendants.
 */
package kotlinx.android.synthetic.main.activity_addor_edit_sg_value_sg.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import ch.ielse.view.SwitchView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.al_aOe_time: AutoLinearLayout
    get() = findViewById(R.id.al_aOe_time)

public val View.ar_aOe_time: AutoRelativeLayout
    get() = findViewById(R.id.ar_aOe_time)

public val View.tv_aOe_time: TextView
    get() = findViewById(R.id.tv_aOe_time)

public val View.iv_aOe_you: ImageView
    get() = findViewById(R.id.iv_aOe_you)

public val View.ce_aOe_time: EditText
    get() = findViewById(R.id.ce_aOe_time)

public val View.al_aOe_sg: AutoLinearLayout
    get() = findViewById(R.id.al_aOe_sg)

public val View.tv_aOe_sg: TextView
    get() = findViewById(R.id.tv_aOe_sg)

public val View.ce_aOe_sg: EditText
    get() = findViewById(R.id.ce_aOe_sg)

public val View.tv_aOe_restaurant: TextView
    get() = findViewById(R.id.tv_aOe_restaurant)

public val View.ce_aOe_restaurant: EditText
    get() = findViewById(R.id.ce_aOe_restaurant)

public val View.ar_aOe_foodClass: AutoRelativeLayout
    get() = findViewById(R.id.ar_aOe_foodClass)

public val View.tv_aOe_foodClass: TextView
    get() = findViewById(R.id.tv_aOe_foodClass)

public val View.iv_aOe_you2: ImageView
    get() = findViewById(R.id.iv_aOe_you2)

public val View.ce_aOe_foodClass: EditText
    get() = findViewById(R.id.ce_aOe_foodClass)

public val View.tv_aOe_drug: TextView
    get() = findViewById(R.id.tv_aOe_drug)

public val View.ce_aOe_drug: EditText
    get() = findViewById(R.id.ce_aOe_drug)

public val View.tv_aOe_insulin: TextView
    get() = findViewById(R.id.tv_aOe_insulin)

public val View.ce_aOe_insulin: EditText
    get() = findViewById(R.id.ce_aOe_insulin)

public val View.tv_aOe_exercise: TextView
    get() = findViewById(R.id.tv_aOe_exercise)

/**
 * This id has no aOe part, unlike the others here. findViewById returns the first match it finds,
 * so another switchView elsewhere under the same receiver could be returned instead.
 */
public val View.switchView: SwitchView
    get() = findViewById(R.id.switchView)

public val View.tv_aOe_custom: TextView
    get() = findViewById(R.id.tv_aOe_custom)

public val View.ce_aOe_custom: EditText
    get() = findViewById(R.id.ce_aOe_custom)

/**
 * When attaching listeners, read this property once and keep the reference, because each read
 * walks the view tree again.
 */
public val View.bt_aOe_preservation: Button
    get() = findViewById(R.id.bt_aOe_preservation)
