/*
 * Extension properties on View, each resolving one widget of a user-information form by its id.
 * Every property runs findViewById on the receiver each time it is read, so it searches that View
 * and its descendants and gives null when the id is not there. Nothing is cached, and the generic
 * argument of each property fixes the widget type that callers receive.
 */
package kotlinx.android.synthetic.main.activity_supplement_userinfo.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.LineWrapRadioGroup
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * AppTitle is the app's own view type, and the generic argument decides the static type that
 * callers get.
 */
public inline val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public inline val View.tv_login_account
    get() = findViewById<TextView>(R.id.tv_login_account)

public inline val View.et_fullName
    get() = findViewById<EditText>(R.id.et_fullName)

public inline val View.layout_age
    get() = findViewById<AutoRelativeLayout>(R.id.layout_age)

public inline val View.tv_age
    get() = findViewById<TextView>(R.id.tv_age)

public inline val View.layout_id
    get() = findViewById<AutoRelativeLayout>(R.id.layout_id)

/**
 * Despite the tv_ prefix, this id is resolved as an EditText, unlike tv_age, which is a TextView.
 */
public inline val View.tv_id
    get() = findViewById<EditText>(R.id.tv_id)

/**
 * The group and its yes and no buttons have separate accessors, so callers can read the checked id
 * from the group or check a single button directly.
 */
public inline val View.rg_family_history
    get() = findViewById<RadioGroup>(R.id.rg_family_history)

public inline val View.rb_family_history_yes
    get() = findViewById<RadioButton>(R.id.rb_family_history_yes)

public inline val View.rb_family_history_no
    get() = findViewById<RadioButton>(R.id.rb_family_history_no)

/**
 * The sex choice follows the same group-plus-buttons pattern as family history.
 */
public inline val View.rg_sex
    get() = findViewById<RadioGroup>(R.id.rg_sex)

public inline val View.rb_sex_man
    get() = findViewById<RadioButton>(R.id.rb_sex_man)

public inline val View.rb_sex_woman
    get() = findViewById<RadioButton>(R.id.rb_sex_woman)

public inline val View.all_sex
    get() = findViewById<AutoLinearLayout>(R.id.all_sex)

/**
 * ll_is_pregnant and all_is_pregnant are distinct ids, and both are resolved as AutoLinearLayout
 * containers.
 */
public inline val View.ll_is_pregnant
    get() = findViewById<AutoLinearLayout>(R.id.ll_is_pregnant)

public inline val View.rg_is_pregnant
    get() = findViewById<RadioGroup>(R.id.rg_is_pregnant)

public inline val View.rb_is_pregnant_yes
    get() = findViewById<RadioButton>(R.id.rb_is_pregnant_yes)

public inline val View.rb_is_pregnant_no
    get() = findViewById<RadioButton>(R.id.rb_is_pregnant_no)

public inline val View.all_is_pregnant
    get() = findViewById<AutoLinearLayout>(R.id.all_is_pregnant)

/**
 * Pregnancy time has a container, a row layout and an EditText, much like the age and id rows
 * above.
 */
public inline val View.ll_pregnant_time
    get() = findViewById<AutoLinearLayout>(R.id.ll_pregnant_time)

public inline val View.layout_pregnant_time
    get() = findViewById<AutoRelativeLayout>(R.id.layout_pregnant_time)

public inline val View.et_pregnant_time
    get() = findViewById<EditText>(R.id.et_pregnant_time)

/**
 * Big baby, polycystic ovary syndrome and gdm each repeat the yes/no RadioGroup pattern.
 */
public inline val View.rg_big_baby
    get() = findViewById<RadioGroup>(R.id.rg_big_baby)

public inline val View.rb_big_baby_yes
    get() = findViewById<RadioButton>(R.id.rb_big_baby_yes)

public inline val View.rb_big_baby_no
    get() = findViewById<RadioButton>(R.id.rb_big_baby_no)

public inline val View.rg_polycystic_ovary_syndrome
    get() = findViewById<RadioGroup>(R.id.rg_polycystic_ovary_syndrome)

public inline val View.rb_polycystic_ovary_syndrome_yes
    get() = findViewById<RadioButton>(R.id.rb_polycystic_ovary_syndrome_yes)

public inline val View.rb_polycystic_ovary_syndrome_no
    get() = findViewById<RadioButton>(R.id.rb_polycystic_ovary_syndrome_no)

public inline val View.rg_gdm
    get() = findViewById<RadioGroup>(R.id.rg_gdm)

public inline val View.rb_gdm_yes
    get() = findViewById<RadioButton>(R.id.rb_gdm_yes)

public inline val View.rb_gdm_no
    get() = findViewById<RadioButton>(R.id.rb_gdm_no)

/**
 * Unlike the other groups, this one is resolved as LineWrapRadioGroup, and its five buttons,
 * rb_history_1 to rb_history_5, are exposed individually.
 */
public inline val View.rg_history
    get() = findViewById<LineWrapRadioGroup>(R.id.rg_history)

public inline val View.rb_history_1
    get() = findViewById<RadioButton>(R.id.rb_history_1)

public inline val View.rb_history_2
    get() = findViewById<RadioButton>(R.id.rb_history_2)

public inline val View.rb_history_3
    get() = findViewById<RadioButton>(R.id.rb_history_3)

public inline val View.rb_history_4
    get() = findViewById<RadioButton>(R.id.rb_history_4)

public inline val View.rb_history_5
    get() = findViewById<RadioButton>(R.id.rb_history_5)

/**
 * No listener is set here, so callers attach any click handling.
 */
public inline val View.bt_submit
    get() = findViewById<Button>(R.id.bt_submit)
