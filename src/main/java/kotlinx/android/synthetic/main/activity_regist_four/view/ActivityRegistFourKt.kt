/*
 * Exposes each view ID of this layout as an extension property on any View, so code holding a root
 * view can read its children by name. Every getter runs findViewById afresh on its receiver, so
 * nothing is cached and each read repeats the tree search.
 */
@file:JvmName("ActivityRegistFourKt")

package kotlinx.android.synthetic.main.activity_regist_four.view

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

/**
 * findViewById searches the receiver and its descendants. Called on a view outside this layout it
 * can return null, which fails only where the platform-typed result is used.
 */
val View.iv_registFour_back get() = findViewById<ImageView>(R.id.iv_registFour_back)

val View.ar_diseaseType get() = findViewById<AutoLinearLayout>(R.id.ar_diseaseType)

val View.tv_registFour_diseaseType get() = findViewById<TextView>(R.id.tv_registFour_diseaseType)

val View.et_diseaseType get() = findViewById<EditText>(R.id.et_diseaseType)

val View.ar_pregnant get() = findViewById<AutoRelativeLayout>(R.id.ar_pregnant)

val View.tv_registFour_pregnant get() = findViewById<TextView>(R.id.tv_registFour_pregnant)

val View.rp_pregnant get() = findViewById<RadioGroup>(R.id.rp_pregnant)

val View.rb_pregnant_yes get() = findViewById<RadioButton>(R.id.rb_pregnant_yes)

val View.rb_pregnant_no get() = findViewById<RadioButton>(R.id.rb_pregnant_no)

val View.et_pregnantTime get() = findViewById<EditText>(R.id.et_pregnantTime)

/**
 * Typed as a plain View, so callers get no widget-specific API without a cast.
 */
val View.et_pregnantTime_v get() = findViewById<View>(R.id.et_pregnantTime_v)

val View.ar_familyHistory get() = findViewById<AutoRelativeLayout>(R.id.ar_familyHistory)

val View.tv_registFour_familyHistory get() = findViewById<TextView>(R.id.tv_registFour_familyHistory)

val View.rp_familyHistory get() = findViewById<RadioGroup>(R.id.rp_familyHistory)

val View.rb_familyHistory_yes get() = findViewById<RadioButton>(R.id.rb_familyHistory_yes)

val View.rb_familyHistory_no get() = findViewById<RadioButton>(R.id.rb_familyHistory_no)

val View.ar_takeTreatment get() = findViewById<AutoLinearLayout>(R.id.ar_takeTreatment)

val View.tv_registFour_takeTreatment get() = findViewById<TextView>(R.id.tv_registFour_takeTreatment)

val View.et_takeTreatment get() = findViewById<EditText>(R.id.et_takeTreatment)

/**
 * The type argument only sets the declared result. A mismatch with the real widget class surfaces
 * as a cast failure where the result is used.
 */
val View.bt_registFour_next get() = findViewById<Button>(R.id.bt_registFour_next)
