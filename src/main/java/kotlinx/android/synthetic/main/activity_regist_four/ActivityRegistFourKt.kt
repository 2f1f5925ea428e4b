/*
 * Exposes each view of the activity_regist_four layout as a typed extension property, so an
 * Activity or Fragment can name a view directly instead of calling findViewById. Every view
 * follows the same three-part pattern: a private inline getter on AndroidExtensionsBase passes the
 * generated R.id constant and the receiver to findViewByIdCached, and two public getters, one on
 * Activity and one on Fragment, cast their receiver to AndroidExtensionsBase and delegate to that
 * private getter. No state is kept here; any caching belongs to the host object reached through
 * the cast.
 */
package kotlinx.android.synthetic.main.activity_regist_four

import android.app.Activity
import android.view.View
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

// Views are looked up through the cached lookup of the hosting AndroidExtensionsBase.
private inline val AndroidExtensionsBase.iv_registFour_back: ImageView
    get() {
        // The id is a compile-time constant from the app's R class, so if this id is removed from
        // the layout resources, this line stops compiling instead of failing at run time.
        val resid = R.id.iv_registFour_back
        // The host is passed along with the id so the lookup is tied to this particular Activity
        // or Fragment instance; the type argument sets the declared return type of the property.
        return findViewByIdCached<ImageView>(this, resid)
    }

/**
 * The cast requires the Activity to implement AndroidExtensionsBase; an Activity that does not
 * compiles fine but throws ClassCastException on the first access of any property in this file.
 */
public val Activity.iv_registFour_back: ImageView
    get() = (this as AndroidExtensionsBase).iv_registFour_back

/**
 * The androidx Fragment class does not itself implement AndroidExtensionsBase, so only Fragment
 * subclasses that add it can use these getters; for any other Fragment the cast throws
 * ClassCastException.
 */
public val Fragment.iv_registFour_back: ImageView
    get() = (this as AndroidExtensionsBase).iv_registFour_back

/**
 * Because the private getter is inline, its body is copied into both public getters below, so each
 * public access is just the cast plus one findViewByIdCached call.
 */
private inline val AndroidExtensionsBase.ar_diseaseType: AutoLinearLayout
    get() {
        val resid = R.id.ar_diseaseType
        return findViewByIdCached<AutoLinearLayout>(this, resid)
    }

public val Activity.ar_diseaseType: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_diseaseType

public val Fragment.ar_diseaseType: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_diseaseType

private inline val AndroidExtensionsBase.tv_registFour_diseaseType: TextView
    get() {
        val resid = R.id.tv_registFour_diseaseType
        return findViewByIdCached<TextView>(this, resid)
    }

public val Activity.tv_registFour_diseaseType: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_diseaseType

public val Fragment.tv_registFour_diseaseType: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_diseaseType

/**
 * The declared type must match the view's class in the layout, and it is written three times, in
 * this getter and both public ones, so all three must be changed together.
 */
private inline val AndroidExtensionsBase.et_diseaseType: EditText
    get() {
        val resid = R.id.et_diseaseType
        return findViewByIdCached<EditText>(this, resid)
    }

public val Activity.et_diseaseType: EditText
    get() = (this as AndroidExtensionsBase).et_diseaseType

public val Fragment.et_diseaseType: EditText
    get() = (this as AndroidExtensionsBase).et_diseaseType

private inline val AndroidExtensionsBase.ar_pregnant: AutoRelativeLayout
    get() {
        val resid = R.id.ar_pregnant
        return findViewByIdCached<AutoRelativeLayout>(this, resid)
    }

public val Activity.ar_pregnant: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_pregnant

public val Fragment.ar_pregnant: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_pregnant

private inline val AndroidExtensionsBase.tv_registFour_pregnant: TextView
    get() {
        val resid = R.id.tv_registFour_pregnant
        return findViewByIdCached<TextView>(this, resid)
    }

public val Activity.tv_registFour_pregnant: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_pregnant

public val Fragment.tv_registFour_pregnant: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_pregnant

/**
 * Android's RadioGroup reports -1 from checkedRadioButtonId when neither of its buttons is
 * checked, so code reading this group has to handle that case as well as the two button ids.
 */
private inline val AndroidExtensionsBase.rp_pregnant: RadioGroup
    get() {
        val resid = R.id.rp_pregnant
        return findViewByIdCached<RadioGroup>(this, resid)
    }

public val Activity.rp_pregnant: RadioGroup
    get() = (this as AndroidExtensionsBase).rp_pregnant

public val Fragment.rp_pregnant: RadioGroup
    get() = (this as AndroidExtensionsBase).rp_pregnant

/**
 * The buttons are exposed apart from their group, so callers can either ask a button for isChecked
 * or compare the group's checked id with R.id.rb_pregnant_yes or R.id.rb_pregnant_no.
 */
private inline val AndroidExtensionsBase.rb_pregnant_yes: RadioButton
    get() {
        val resid = R.id.rb_pregnant_yes
        return findViewByIdCached<RadioButton>(this, resid)
    }

public val Activity.rb_pregnant_yes: RadioButton
    get() = (this as AndroidExtensionsBase).rb_pregnant_yes

public val Fragment.rb_pregnant_yes: RadioButton
    get() = (this as AndroidExtensionsBase).rb_pregnant_yes

private inline val AndroidExtensionsBase.rb_pregnant_no: RadioButton
    get() {
        val resid = R.id.rb_pregnant_no
        return findViewByIdCached<RadioButton>(this, resid)
    }

public val Activity.rb_pregnant_no: RadioButton
    get() = (this as AndroidExtensionsBase).rb_pregnant_no

public val Fragment.rb_pregnant_no: RadioButton
    get() = (this as AndroidExtensionsBase).rb_pregnant_no

private inline val AndroidExtensionsBase.et_pregnantTime: EditText
    get() {
        val resid = R.id.et_pregnantTime
        return findViewByIdCached<EditText>(this, resid)
    }

public val Activity.et_pregnantTime: EditText
    get() = (this as AndroidExtensionsBase).et_pregnantTime

public val Fragment.et_pregnantTime: EditText
    get() = (this as AndroidExtensionsBase).et_pregnantTime

/**
 * Declared only as View, so callers get the base View API; anything more specific needs their own
 * cast.
 */
private inline val AndroidExtensionsBase.et_pregnantTime_v: View
    get() {
        val resid = R.id.et_pregnantTime_v
        return findViewByIdCached<View>(this, resid)
    }

public val Activity.et_pregnantTime_v: View
    get() = (this as AndroidExtensionsBase).et_pregnantTime_v

public val Fragment.et_pregnantTime_v: View
    get() = (this as AndroidExtensionsBase).et_pregnantTime_v

private inline val AndroidExtensionsBase.ar_familyHistory: AutoRelativeLayout
    get() {
        val resid = R.id.ar_familyHistory
        return findViewByIdCached<AutoRelativeLayout>(this, resid)
    }

public val Activity.ar_familyHistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_familyHistory

public val Fragment.ar_familyHistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_familyHistory

private inline val AndroidExtensionsBase.tv_registFour_familyHistory: TextView
    get() {
        val resid = R.id.tv_registFour_familyHistory
        return findViewByIdCached<TextView>(this, resid)
    }

public val Activity.tv_registFour_familyHistory: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_familyHistory

public val Fragment.tv_registFour_familyHistory: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_familyHistory

/**
 * Pairs with rb_familyHistory_yes and rb_familyHistory_no below in the same way rp_pregnant pairs
 * with its two buttons, including the -1 result when nothing is checked.
 */
private inline val AndroidExtensionsBase.rp_familyHistory: RadioGroup
    get() {
        val resid = R.id.rp_familyHistory
        return findViewByIdCached<RadioGroup>(this, resid)
    }

public val Activity.rp_familyHistory: RadioGroup
    get() = (this as AndroidExtensionsBase).rp_familyHistory

public val Fragment.rp_familyHistory: RadioGroup
    get() = (this as AndroidExtensionsBase).rp_familyHistory

private inline val AndroidExtensionsBase.rb_familyHistory_yes: RadioButton
    get() {
        val resid = R.id.rb_familyHistory_yes
        return findViewByIdCached<RadioButton>(this, resid)
    }

public val Activity.rb_familyHistory_yes: RadioButton
    get() = (this as AndroidExtensionsBase).rb_familyHistory_yes

public val Fragment.rb_familyHistory_yes: RadioButton
    get() = (this as AndroidExtensionsBase).rb_familyHistory_yes

private inline val AndroidExtensionsBase.rb_familyHistory_no: RadioButton
    get() {
        val resid = R.id.rb_familyHistory_no
        return findViewByIdCached<RadioButton>(this, resid)
    }

public val Activity.rb_familyHistory_no: RadioButton
    get() = (this as AndroidExtensionsBase).rb_familyHistory_no

public val Fragment.rb_familyHistory_no: RadioButton
    get() = (this as AndroidExtensionsBase).rb_familyHistory_no

/**
 * Declared as AutoLinearLayout, like ar_diseaseType, while ar_pregnant and ar_familyHistory are
 * AutoRelativeLayout; each declared class must match what the layout inflates for that id.
 */
private inline val AndroidExtensionsBase.ar_takeTreatment: AutoLinearLayout
    get() {
        val resid = R.id.ar_takeTreatment
        return findViewByIdCached<AutoLinearLayout>(this, resid)
    }

public val Activity.ar_takeTreatment: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_takeTreatment

public val Fragment.ar_takeTreatment: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).ar_takeTreatment

private inline val AndroidExtensionsBase.tv_registFour_takeTreatment: TextView
    get() {
        val resid = R.id.tv_registFour_takeTreatment
        return findViewByIdCached<TextView>(this, resid)
    }

public val Activity.tv_registFour_takeTreatment: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_takeTreatment

public val Fragment.tv_registFour_takeTreatment: TextView
    get() = (this as AndroidExtensionsBase).tv_registFour_takeTreatment

private inline val AndroidExtensionsBase.et_takeTreatment: EditText
    get() {
        val resid = R.id.et_takeTreatment
        return findViewByIdCached<EditText>(this, resid)
    }

public val Activity.et_takeTreatment: EditText
    get() = (this as AndroidExtensionsBase).et_takeTreatment

public val Fragment.et_takeTreatment: EditText
    get() = (this as AndroidExtensionsBase).et_takeTreatment

/**
 * Exposed as Button, so callers can attach click handling directly without a cast.
 */
private inline val AndroidExtensionsBase.bt_registFour_next: Button
    get() {
        val resid = R.id.bt_registFour_next
        return findViewByIdCached<Button>(this, resid)
    }

/**
 * Like every Activity getter here, this performs the cast on each access; holding the returned
 * view in a local avoids repeating the cast and lookup.
 */
public val Activity.bt_registFour_next: Button
    get() = (this as AndroidExtensionsBase).bt_registFour_next

public val Fragment.bt_registFour_next: Button
    get() = (this as AndroidExtensionsBase).bt_registFour_next
