/*
 * Exposes the views of a user-information form layout as typed extension properties, so screen
 * code can read a field such as et_fullName directly instead of calling findViewById itself. Each
 * view id gets three getters: a private one on AndroidExtensionsBase and internal ones on Activity
 * and Fragment. The Activity and Fragment getters cast their receiver to AndroidExtensionsBase and
 * pass the receiver, together with the R.id constant, to findViewByIdCached, whose generic result
 * takes the property's declared type. No property has a backing field, so every read runs the
 * lookup again, and any reuse of found views rests entirely on findViewByIdCached and the receiver
 * it is given.
 */
package kotlinx.android.synthetic.main.activity_supplement_userinfo

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

/**
 * In the private variant the receiver already is an AndroidExtensionsBase, so no cast is needed,
 * and the same object serves both as the receiver of findViewByIdCached and as its first argument.
 * Because it is private, only code in this file can resolve it. Outside callers therefore see just
 * the Activity and Fragment versions, which keeps a name like appTitle unambiguous for a class
 * that is both an Activity and an AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.appTitle)
/**
 * Every Activity getter here depends on the activity implementing AndroidExtensionsBase, because
 * the unchecked as-cast throws ClassCastException otherwise, before any lookup is attempted. For
 * example, activity.appTitle casts activity, calls findViewByIdCached(activity, R.id.appTitle) and
 * returns the result typed as the app's own AppTitle view.
 */
internal val Activity.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.appTitle)
/**
 * The Fragment getter follows the same rule, but it is the fragment itself, not its host activity,
 * that is cast and passed as the owner. The fragment class must therefore implement
 * AndroidExtensionsBase on its own, even when its activity already does.
 */
internal val Fragment.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.appTitle)
/**
 * The declared type fixes the type argument of findViewByIdCached, so it has to agree with the
 * class of the view inflated under this id. Here tv_login_account is read as a plain TextView,
 * which gives text display but no editing API.
 */
private val AndroidExtensionsBase.tv_login_account: android.widget.TextView get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_login_account)
internal val Activity.tv_login_account: android.widget.TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_login_account)
internal val Fragment.tv_login_account: android.widget.TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_login_account)
/**
 * et_fullName is declared as an EditText, so callers can read or change the editable text without
 * a cast of their own. If the layout swaps this widget for another class, this type and the two
 * getters below must change together.
 */
private val AndroidExtensionsBase.et_fullName: android.widget.EditText get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_fullName)
internal val Activity.et_fullName: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_fullName)
internal val Fragment.et_fullName: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_fullName)
/**
 * layout_age is declared as an AutoRelativeLayout from the autolayout library, a container type
 * rather than an input widget. Renaming the id or changing the container class in the layout XML
 * requires matching edits to all three accessors that share this name.
 */
private val AndroidExtensionsBase.layout_age: com.zhy.autolayout.AutoRelativeLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_age)
internal val Activity.layout_age: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_age)
internal val Fragment.layout_age: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_age)
/**
 * tv_age is declared as a TextView and not an EditText, so unlike et_fullName it offers no
 * editable text through this property.
 */
private val AndroidExtensionsBase.tv_age: android.widget.TextView get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_age)
internal val Activity.tv_age: android.widget.TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_age)
internal val Fragment.tv_age: android.widget.TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_age)
/**
 * layout_id and tv_id form a pair like layout_age and tv_age: the container is typed
 * AutoRelativeLayout, and the inner view has its own id and its own lookup.
 */
private val AndroidExtensionsBase.layout_id: com.zhy.autolayout.AutoRelativeLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_id)
internal val Activity.layout_id: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_id)
internal val Fragment.layout_id: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_id)
/**
 * Despite its tv_ prefix, this id is declared as an EditText. The layout must hold an EditText or
 * a subclass of it under R.id.tv_id for the typed result to fit.
 */
private val AndroidExtensionsBase.tv_id: android.widget.EditText get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_id)
internal val Activity.tv_id: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_id)
internal val Fragment.tv_id: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.tv_id)
/**
 * Radio groups and their buttons get separate properties. rg_family_history yields the RadioGroup,
 * while the yes and no buttons below are looked up by their own ids, not through the group, so
 * each one costs its own findViewByIdCached call.
 */
private val AndroidExtensionsBase.rg_family_history: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_family_history)
internal val Activity.rg_family_history: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_family_history)
internal val Fragment.rg_family_history: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_family_history)
/**
 * rb_family_history_yes and rb_family_history_no are typed RadioButton, so checked state can be
 * read from either button directly, as well as from the group above.
 */
private val AndroidExtensionsBase.rb_family_history_yes: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_yes)
internal val Activity.rb_family_history_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_yes)
internal val Fragment.rb_family_history_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_yes)
private val AndroidExtensionsBase.rb_family_history_no: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_no)
internal val Activity.rb_family_history_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_no)
internal val Fragment.rb_family_history_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_family_history_no)
/**
 * rg_sex repeats the group-plus-two-buttons shape, with rb_sex_man and rb_sex_woman as the only
 * buttons exposed for it.
 */
private val AndroidExtensionsBase.rg_sex: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_sex)
internal val Activity.rg_sex: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_sex)
internal val Fragment.rg_sex: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_sex)
private val AndroidExtensionsBase.rb_sex_man: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_man)
internal val Activity.rb_sex_man: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_man)
internal val Fragment.rb_sex_man: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_man)
private val AndroidExtensionsBase.rb_sex_woman: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_woman)
internal val Activity.rb_sex_woman: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_woman)
internal val Fragment.rb_sex_woman: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_sex_woman)
/**
 * all_sex is an AutoLinearLayout, a separate container id from rg_sex, so hiding or showing it
 * does not go through the radio group property.
 */
private val AndroidExtensionsBase.all_sex: com.zhy.autolayout.AutoLinearLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_sex)
internal val Activity.all_sex: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_sex)
internal val Fragment.all_sex: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_sex)
/**
 * ll_is_pregnant and all_is_pregnant are two distinct AutoLinearLayout ids that wrap the pregnancy
 * question, and each has its own set of three getters.
 */
private val AndroidExtensionsBase.ll_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_is_pregnant)
internal val Activity.ll_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_is_pregnant)
internal val Fragment.ll_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_is_pregnant)
/**
 * rg_is_pregnant is a standard RadioGroup with exactly two buttons exposed, rb_is_pregnant_yes and
 * rb_is_pregnant_no.
 */
private val AndroidExtensionsBase.rg_is_pregnant: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_is_pregnant)
internal val Activity.rg_is_pregnant: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_is_pregnant)
internal val Fragment.rg_is_pregnant: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_is_pregnant)
private val AndroidExtensionsBase.rb_is_pregnant_yes: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_yes)
internal val Activity.rb_is_pregnant_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_yes)
internal val Fragment.rb_is_pregnant_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_yes)
private val AndroidExtensionsBase.rb_is_pregnant_no: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_no)
internal val Activity.rb_is_pregnant_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_no)
internal val Fragment.rb_is_pregnant_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_is_pregnant_no)
/**
 * all_is_pregnant is looked up independently of ll_is_pregnant, so code that toggles one of them
 * does not affect the other through these properties.
 */
private val AndroidExtensionsBase.all_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_is_pregnant)
internal val Activity.all_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_is_pregnant)
internal val Fragment.all_is_pregnant: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.all_is_pregnant)
/**
 * ll_pregnant_time (AutoLinearLayout) and layout_pregnant_time (AutoRelativeLayout) are nested
 * containers for the pregnancy-time field. Their declared classes differ, so each must match its
 * own tag in the layout.
 */
private val AndroidExtensionsBase.ll_pregnant_time: com.zhy.autolayout.AutoLinearLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_pregnant_time)
internal val Activity.ll_pregnant_time: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_pregnant_time)
internal val Fragment.ll_pregnant_time: com.zhy.autolayout.AutoLinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.ll_pregnant_time)
private val AndroidExtensionsBase.layout_pregnant_time: com.zhy.autolayout.AutoRelativeLayout get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_pregnant_time)
internal val Activity.layout_pregnant_time: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_pregnant_time)
internal val Fragment.layout_pregnant_time: com.zhy.autolayout.AutoRelativeLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.layout_pregnant_time)
/**
 * et_pregnant_time is declared as an EditText, so the text it yields is free-form input, and no
 * format is enforced by these accessors.
 */
private val AndroidExtensionsBase.et_pregnant_time: android.widget.EditText get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_pregnant_time)
internal val Activity.et_pregnant_time: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_pregnant_time)
internal val Fragment.et_pregnant_time: android.widget.EditText get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.et_pregnant_time)
/**
 * rg_big_baby follows the same pattern as the other yes/no questions: one RadioGroup plus
 * rb_big_baby_yes and rb_big_baby_no, each with its own id.
 */
private val AndroidExtensionsBase.rg_big_baby: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_big_baby)
internal val Activity.rg_big_baby: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_big_baby)
internal val Fragment.rg_big_baby: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_big_baby)
private val AndroidExtensionsBase.rb_big_baby_yes: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_yes)
internal val Activity.rb_big_baby_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_yes)
internal val Fragment.rb_big_baby_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_yes)
private val AndroidExtensionsBase.rb_big_baby_no: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_no)
internal val Activity.rb_big_baby_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_no)
internal val Fragment.rb_big_baby_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_big_baby_no)
/**
 * rg_polycystic_ovary_syndrome and its two buttons use long ids. Since the property names mirror
 * the R.id names, renaming an id in the layout breaks compilation here until these properties are
 * updated too.
 */
private val AndroidExtensionsBase.rg_polycystic_ovary_syndrome: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_polycystic_ovary_syndrome)
internal val Activity.rg_polycystic_ovary_syndrome: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_polycystic_ovary_syndrome)
internal val Fragment.rg_polycystic_ovary_syndrome: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_polycystic_ovary_syndrome)
private val AndroidExtensionsBase.rb_polycystic_ovary_syndrome_yes: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_yes)
internal val Activity.rb_polycystic_ovary_syndrome_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_yes)
internal val Fragment.rb_polycystic_ovary_syndrome_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_yes)
private val AndroidExtensionsBase.rb_polycystic_ovary_syndrome_no: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_no)
internal val Activity.rb_polycystic_ovary_syndrome_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_no)
internal val Fragment.rb_polycystic_ovary_syndrome_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_polycystic_ovary_syndrome_no)
/**
 * rg_gdm is another two-button RadioGroup, with rb_gdm_yes and rb_gdm_no looked up separately.
 */
private val AndroidExtensionsBase.rg_gdm: android.widget.RadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_gdm)
internal val Activity.rg_gdm: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_gdm)
internal val Fragment.rg_gdm: android.widget.RadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_gdm)
private val AndroidExtensionsBase.rb_gdm_yes: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_yes)
internal val Activity.rb_gdm_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_yes)
internal val Fragment.rb_gdm_yes: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_yes)
private val AndroidExtensionsBase.rb_gdm_no: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_no)
internal val Activity.rb_gdm_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_no)
internal val Fragment.rb_gdm_no: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_gdm_no)
/**
 * Unlike the other groups, rg_history is declared as LineWrapRadioGroup, the app's own view class,
 * so the layout must inflate that class under R.id.rg_history, not a plain RadioGroup.
 */
private val AndroidExtensionsBase.rg_history: com.pelnefen.android.bloodsugar.view.LineWrapRadioGroup get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_history)
internal val Activity.rg_history: com.pelnefen.android.bloodsugar.view.LineWrapRadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_history)
internal val Fragment.rg_history: com.pelnefen.android.bloodsugar.view.LineWrapRadioGroup get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rg_history)
/**
 * rb_history_1 through rb_history_5 are five separately looked-up RadioButtons in rg_history, the
 * largest set of buttons in this layout. Adding a sixth option needs a new id and a new set of
 * three getters.
 */
private val AndroidExtensionsBase.rb_history_1: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_1)
internal val Activity.rb_history_1: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_1)
internal val Fragment.rb_history_1: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_1)
private val AndroidExtensionsBase.rb_history_2: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_2)
internal val Activity.rb_history_2: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_2)
internal val Fragment.rb_history_2: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_2)
private val AndroidExtensionsBase.rb_history_3: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_3)
internal val Activity.rb_history_3: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_3)
internal val Fragment.rb_history_3: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_3)
private val AndroidExtensionsBase.rb_history_4: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_4)
internal val Activity.rb_history_4: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_4)
internal val Fragment.rb_history_4: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_4)
/**
 * rb_history_5 is the last of the numbered history buttons. Its type is a plain RadioButton even
 * though the group around it is a LineWrapRadioGroup.
 */
private val AndroidExtensionsBase.rb_history_5: android.widget.RadioButton get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_5)
internal val Activity.rb_history_5: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_5)
internal val Fragment.rb_history_5: android.widget.RadioButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.rb_history_5)
/**
 * bt_submit is declared as a Button, so it exposes the standard Button API.
 */
private val AndroidExtensionsBase.bt_submit: android.widget.Button get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.bt_submit)
/**
 * The Activity and Fragment getters for bt_submit are internal like every other public-facing
 * accessor here, so code outside this module cannot reach the form's views through them.
 */
internal val Activity.bt_submit: android.widget.Button get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.bt_submit)
/**
 * The Fragment getter for bt_submit follows the same rule as the Activity one, with the fragment
 * itself cast and passed as the owner.
 */
internal val Fragment.bt_submit: android.widget.Button get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.bt_submit)
