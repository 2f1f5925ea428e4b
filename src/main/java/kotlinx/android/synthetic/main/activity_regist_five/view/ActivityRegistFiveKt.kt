/*
 * Extension getters on View that find each widget of one registration layout by R.id, searching
 * the receiver's subtree afresh on each call. They share no state, so calls can come in any order.
 * The getters follow the layout's rows: three yes/no questions, each with a container, a label
 * TextView, a RadioGroup and yes and no RadioButtons, then a container with a label and an
 * EditText, then the next Button.
 */
package kotlinx.android.synthetic.main.activity_regist_five.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public inline fun View.getAutoRelativeLayout(): AutoRelativeLayout? = findViewById<com.zhy.autolayout.AutoRelativeLayout>(R.id.autoRelativeLayout)

public inline fun View.getIv_registFive_back(): ImageView? = findViewById<android.widget.ImageView>(R.id.iv_registFive_back)

/**
 * The first question's container is an AutoLinearLayout, but the next two use AutoRelativeLayout,
 * so code that handles all three alike must use a common supertype such as ViewGroup.
 */
public inline fun View.getAr_isGiganticDelivery(): AutoLinearLayout? = findViewById<com.zhy.autolayout.AutoLinearLayout>(R.id.ar_isGiganticDelivery)

public inline fun View.getTv_registFive_isGiganticDelivery(): TextView? = findViewById<android.widget.TextView>(R.id.tv_registFive_isGiganticDelivery)

public inline fun View.getRp_isGiganticDelivery(): RadioGroup? = findViewById<android.widget.RadioGroup>(R.id.rp_isGiganticDelivery)

public inline fun View.getRb_isGiganticDelivery_yes(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isGiganticDelivery_yes)

public inline fun View.getRb_isGiganticDelivery_no(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isGiganticDelivery_no)

public inline fun View.getAr_isPolycysticOvarySyndrome(): AutoRelativeLayout? = findViewById<com.zhy.autolayout.AutoRelativeLayout>(R.id.ar_isPolycysticOvarySyndrome)

/**
 * This label id is spelled regist_Five, with an underscore and a capital F, unlike the registFive
 * in its siblings' ids, so it must be written exactly as it stands.
 */
public inline fun View.getTv_regist_Five_isPolycysticOvarySyndrome(): TextView? = findViewById<android.widget.TextView>(R.id.tv_regist_Five_isPolycysticOvarySyndrome)

public inline fun View.getRp_isPolycysticOvarySyndrome(): RadioGroup? = findViewById<android.widget.RadioGroup>(R.id.rp_isPolycysticOvarySyndrome)

public inline fun View.getRb_isPolycysticOvarySyndrome_yes(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isPolycysticOvarySyndrome_yes)

public inline fun View.getRb_isPolycysticOvarySyndrome_no(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isPolycysticOvarySyndrome_no)

public inline fun View.getAr_isGDMMedicalHistory(): AutoRelativeLayout? = findViewById<com.zhy.autolayout.AutoRelativeLayout>(R.id.ar_isGDMMedicalHistory)

public inline fun View.getTv_registFive_isGDMMedicalHistory(): TextView? = findViewById<android.widget.TextView>(R.id.tv_registFive_isGDMMedicalHistory)

public inline fun View.getRp_isGDMMedicalHistory(): RadioGroup? = findViewById<android.widget.RadioGroup>(R.id.rp_isGDMMedicalHistory)

public inline fun View.getRb_isGDMMedicalHistory_yes(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isGDMMedicalHistory_yes)

public inline fun View.getRb_isGDMMedicalHistory_no(): RadioButton? = findViewById<android.widget.RadioButton>(R.id.rb_isGDMMedicalHistory_no)

/**
 * The last question uses free text instead of a RadioGroup: a container, a label and the EditText
 * below.
 */
public inline fun View.getAr_hbA1C(): AutoLinearLayout? = findViewById<com.zhy.autolayout.AutoLinearLayout>(R.id.ar_hbA1C)

public inline fun View.getTv_registFive_hbA1C(): TextView? = findViewById<android.widget.TextView>(R.id.tv_registFive_hbA1C)

/**
 * Returns the field, not its value; read the entry with getText on the result, which may be empty.
 */
public inline fun View.getEt_hbA1C(): EditText? = findViewById<android.widget.EditText>(R.id.et_hbA1C)

/**
 * Like every getter here, this returns null if the receiver does not contain the button, so
 * callers need a null-safe call.
 */
public inline fun View.getBt_registFive_next(): Button? = findViewById<android.widget.Button>(R.id.bt_registFive_next)
