/*
 * Exposes typed shortcuts to the views of one registration screen, so that an Activity or Fragment
 * can read them as properties instead of calling findViewById itself. Each view has a private
 * inline getter that asks findViewByIdCached for its R.id on an AndroidExtensionsBase receiver.
 * Two public getters, one on Activity and one on Fragment, cast the receiver to
 * AndroidExtensionsBase and reuse that getter. The views form three yes/no rows, each with a
 * container, a label, a RadioGroup and two RadioButtons, then a row with a label and an EditText,
 * and a Button. The JvmName annotation sets the name of the JVM class that holds these functions,
 * which Java callers use.
 */
@file:JvmName("ActivityRegistFiveKt")

package kotlinx.android.synthetic.main.activity_regist_five

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

// Each view is looked up through the owner's AndroidExtensionsBase cache; Activity and Fragment receivers delegate to it.
private inline val AndroidExtensionsBase.autoRelativeLayout: AutoRelativeLayout get() {
    // Every property here has the same name as its R.id, so renaming an id in the layout means
    // renaming the property and its callers too.
    return findViewByIdCached(this, R.id.autoRelativeLayout)
}

public val Activity.autoRelativeLayout: AutoRelativeLayout get() {
    // The as cast is unchecked at compile time: if the concrete Activity does not implement
    // AndroidExtensionsBase, the first read throws ClassCastException instead of returning null.
    return (this as AndroidExtensionsBase).autoRelativeLayout
}

public val Fragment.autoRelativeLayout: AutoRelativeLayout get() {
    // The same cast rule applies to the Fragment subclass, which must itself implement
    // AndroidExtensionsBase for this getter to work.
    return (this as AndroidExtensionsBase).autoRelativeLayout
}

private inline val AndroidExtensionsBase.iv_registFive_back: ImageView get() {
    return findViewByIdCached(this, R.id.iv_registFive_back)
}

public val Activity.iv_registFive_back: ImageView get() {
    return (this as AndroidExtensionsBase).iv_registFive_back
}

public val Fragment.iv_registFive_back: ImageView get() {
    return (this as AndroidExtensionsBase).iv_registFive_back
}

/**
 * This row's container is typed AutoLinearLayout, while the next two rows use AutoRelativeLayout.
 * The declared type is the type callers receive, so it must match the view's class in the layout
 * and be changed along with it.
 */
private inline val AndroidExtensionsBase.ar_isGiganticDelivery: AutoLinearLayout get() {
    return findViewByIdCached(this, R.id.ar_isGiganticDelivery)
}

public val Activity.ar_isGiganticDelivery: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).ar_isGiganticDelivery
}

public val Fragment.ar_isGiganticDelivery: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).ar_isGiganticDelivery
}

private inline val AndroidExtensionsBase.tv_registFive_isGiganticDelivery: TextView get() {
    return findViewByIdCached(this, R.id.tv_registFive_isGiganticDelivery)
}

public val Activity.tv_registFive_isGiganticDelivery: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_isGiganticDelivery
}

public val Fragment.tv_registFive_isGiganticDelivery: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_isGiganticDelivery
}

/**
 * The RadioGroup and each of its two buttons get their own accessors, so a caller can read the
 * checked id from the group or the checked state of a single button.
 */
private inline val AndroidExtensionsBase.rp_isGiganticDelivery: RadioGroup get() {
    return findViewByIdCached(this, R.id.rp_isGiganticDelivery)
}

public val Activity.rp_isGiganticDelivery: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isGiganticDelivery
}

public val Fragment.rp_isGiganticDelivery: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isGiganticDelivery
}

private inline val AndroidExtensionsBase.rb_isGiganticDelivery_yes: RadioButton get() {
    // The yes and no buttons are separate views with their own ids, so each has its own cached
    // lookup.
    return findViewByIdCached(this, R.id.rb_isGiganticDelivery_yes)
}

public val Activity.rb_isGiganticDelivery_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGiganticDelivery_yes
}

public val Fragment.rb_isGiganticDelivery_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGiganticDelivery_yes
}

private inline val AndroidExtensionsBase.rb_isGiganticDelivery_no: RadioButton get() {
    return findViewByIdCached(this, R.id.rb_isGiganticDelivery_no)
}

public val Activity.rb_isGiganticDelivery_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGiganticDelivery_no
}

public val Fragment.rb_isGiganticDelivery_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGiganticDelivery_no
}

/**
 * The second yes/no row repeats the layout of the first: container, label, RadioGroup, then yes
 * and no buttons.
 */
private inline val AndroidExtensionsBase.ar_isPolycysticOvarySyndrome: AutoRelativeLayout get() {
    return findViewByIdCached(this, R.id.ar_isPolycysticOvarySyndrome)
}

public val Activity.ar_isPolycysticOvarySyndrome: AutoRelativeLayout get() {
    return (this as AndroidExtensionsBase).ar_isPolycysticOvarySyndrome
}

public val Fragment.ar_isPolycysticOvarySyndrome: AutoRelativeLayout get() {
    return (this as AndroidExtensionsBase).ar_isPolycysticOvarySyndrome
}

private inline val AndroidExtensionsBase.tv_regist_Five_isPolycysticOvarySyndrome: TextView get() {
    // The property name matches the R.id exactly, including its spelling, so both must change
    // together.
    return findViewByIdCached(this, R.id.tv_regist_Five_isPolycysticOvarySyndrome)
}

public val Activity.tv_regist_Five_isPolycysticOvarySyndrome: TextView get() {
    return (this as AndroidExtensionsBase).tv_regist_Five_isPolycysticOvarySyndrome
}

public val Fragment.tv_regist_Five_isPolycysticOvarySyndrome: TextView get() {
    return (this as AndroidExtensionsBase).tv_regist_Five_isPolycysticOvarySyndrome
}

private inline val AndroidExtensionsBase.rp_isPolycysticOvarySyndrome: RadioGroup get() {
    return findViewByIdCached(this, R.id.rp_isPolycysticOvarySyndrome)
}

public val Activity.rp_isPolycysticOvarySyndrome: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isPolycysticOvarySyndrome
}

public val Fragment.rp_isPolycysticOvarySyndrome: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isPolycysticOvarySyndrome
}

private inline val AndroidExtensionsBase.rb_isPolycysticOvarySyndrome_yes: RadioButton get() {
    return findViewByIdCached(this, R.id.rb_isPolycysticOvarySyndrome_yes)
}

public val Activity.rb_isPolycysticOvarySyndrome_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isPolycysticOvarySyndrome_yes
}

public val Fragment.rb_isPolycysticOvarySyndrome_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isPolycysticOvarySyndrome_yes
}

private inline val AndroidExtensionsBase.rb_isPolycysticOvarySyndrome_no: RadioButton get() {
    return findViewByIdCached(this, R.id.rb_isPolycysticOvarySyndrome_no)
}

public val Activity.rb_isPolycysticOvarySyndrome_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isPolycysticOvarySyndrome_no
}

public val Fragment.rb_isPolycysticOvarySyndrome_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isPolycysticOvarySyndrome_no
}

/**
 * The third yes/no row follows the same pattern of container, label, RadioGroup and two buttons.
 */
private inline val AndroidExtensionsBase.ar_isGDMMedicalHistory: AutoRelativeLayout get() {
    return findViewByIdCached(this, R.id.ar_isGDMMedicalHistory)
}

public val Activity.ar_isGDMMedicalHistory: AutoRelativeLayout get() {
    return (this as AndroidExtensionsBase).ar_isGDMMedicalHistory
}

public val Fragment.ar_isGDMMedicalHistory: AutoRelativeLayout get() {
    return (this as AndroidExtensionsBase).ar_isGDMMedicalHistory
}

private inline val AndroidExtensionsBase.tv_registFive_isGDMMedicalHistory: TextView get() {
    return findViewByIdCached(this, R.id.tv_registFive_isGDMMedicalHistory)
}

public val Activity.tv_registFive_isGDMMedicalHistory: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_isGDMMedicalHistory
}

public val Fragment.tv_registFive_isGDMMedicalHistory: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_isGDMMedicalHistory
}

private inline val AndroidExtensionsBase.rp_isGDMMedicalHistory: RadioGroup get() {
    return findViewByIdCached(this, R.id.rp_isGDMMedicalHistory)
}

public val Activity.rp_isGDMMedicalHistory: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isGDMMedicalHistory
}

public val Fragment.rp_isGDMMedicalHistory: RadioGroup get() {
    return (this as AndroidExtensionsBase).rp_isGDMMedicalHistory
}

private inline val AndroidExtensionsBase.rb_isGDMMedicalHistory_yes: RadioButton get() {
    return findViewByIdCached(this, R.id.rb_isGDMMedicalHistory_yes)
}

public val Activity.rb_isGDMMedicalHistory_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGDMMedicalHistory_yes
}

public val Fragment.rb_isGDMMedicalHistory_yes: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGDMMedicalHistory_yes
}

private inline val AndroidExtensionsBase.rb_isGDMMedicalHistory_no: RadioButton get() {
    return findViewByIdCached(this, R.id.rb_isGDMMedicalHistory_no)
}

public val Activity.rb_isGDMMedicalHistory_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGDMMedicalHistory_no
}

public val Fragment.rb_isGDMMedicalHistory_no: RadioButton get() {
    return (this as AndroidExtensionsBase).rb_isGDMMedicalHistory_no
}

/**
 * The last row pairs its label with a free text field, not a RadioGroup, so its value comes back
 * as text.
 */
private inline val AndroidExtensionsBase.ar_hbA1C: AutoLinearLayout get() {
    return findViewByIdCached(this, R.id.ar_hbA1C)
}

public val Activity.ar_hbA1C: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).ar_hbA1C
}

public val Fragment.ar_hbA1C: AutoLinearLayout get() {
    return (this as AndroidExtensionsBase).ar_hbA1C
}

private inline val AndroidExtensionsBase.tv_registFive_hbA1C: TextView get() {
    return findViewByIdCached(this, R.id.tv_registFive_hbA1C)
}

public val Activity.tv_registFive_hbA1C: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_hbA1C
}

public val Fragment.tv_registFive_hbA1C: TextView get() {
    return (this as AndroidExtensionsBase).tv_registFive_hbA1C
}

/**
 * The accessor returns the EditText view, not its contents. Its text can be empty, and any parsing
 * or range checks are up to the caller.
 */
private inline val AndroidExtensionsBase.et_hbA1C: EditText get() {
    return findViewByIdCached(this, R.id.et_hbA1C)
}

public val Activity.et_hbA1C: EditText get() {
    return (this as AndroidExtensionsBase).et_hbA1C
}

public val Fragment.et_hbA1C: EditText get() {
    return (this as AndroidExtensionsBase).et_hbA1C
}

/**
 * The Button is the last view in this set. Like the other views, it is fetched through the cache,
 * so repeated reads during one screen return the same lookup.
 */
private inline val AndroidExtensionsBase.bt_registFive_next: Button get() {
    return findViewByIdCached(this, R.id.bt_registFive_next)
}

public val Activity.bt_registFive_next: Button get() {
    return (this as AndroidExtensionsBase).bt_registFive_next
}

/**
 * This getter is the Fragment counterpart of the Button accessor and has the same cast requirement
 * as the other Fragment getters.
 */
public val Fragment.bt_registFive_next: Button get() {
    return (this as AndroidExtensionsBase).bt_registFive_next
}
