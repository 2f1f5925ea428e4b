/*
 * Exposes views of the reference mark record layout as nullable properties on both Activity and
 * Fragment. Each id has one private inline getter on AndroidExtensionsBase that calls
 * findViewByIdCached with that id. Two public getters cast their receiver to AndroidExtensionsBase
 * and read that private getter. Because the private getter is inline, its lookup body is copied
 * into both public getters. Reading a property before the views exist, or on a receiver lacking
 * the id, yields whatever findViewByIdCached returns for a missing view, typed as null here.
 */
package kotlinx.android.synthetic.main.referencemarkrecord

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Shared body for ar_my_sg. Keeping the lookup in one private getter means changing the id here
 * changes it for both the Activity and Fragment accessors.
 */
private val AndroidExtensionsBase._arMySg: AutoLinearLayout?

    inline get() {
        // The declared property type, AutoLinearLayout, is the type callers receive, so the view
        // behind this id must be of that type.
        return findViewByIdCached(this, R.id.ar_my_sg)
    }

/**
 * The cast is unchecked. An Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException on first read instead of returning null.
 */
public val Activity.ar_my_sg: AutoLinearLayout? get() = (this as AndroidExtensionsBase)._arMySg

/**
 * Same rule for fragments: the Fragment instance itself must be an AndroidExtensionsBase, or the
 * cast throws ClassCastException.
 */
public val Fragment.ar_my_sg: AutoLinearLayout? get() = (this as AndroidExtensionsBase)._arMySg

private val AndroidExtensionsBase._ivMyTitle: ImageView?

    inline get() {
        return findViewByIdCached(this, R.id.iv_my_title)
    }

public val Activity.iv_my_title: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle

public val Fragment.iv_my_title: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle

/**
 * ar_reference_add_sg and ar_reference_add below are separate ids with separate getters. Reading
 * one never returns the other's view.
 */
private val AndroidExtensionsBase._arReferenceAddSg: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_add_sg)
    }

public val Activity.ar_reference_add_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceAddSg

public val Fragment.ar_reference_add_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceAddSg

private val AndroidExtensionsBase._arReferenceEditSg: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_edit_sg)
    }

public val Activity.ar_reference_edit_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceEditSg

public val Fragment.ar_reference_edit_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceEditSg

private val AndroidExtensionsBase._arReferenceHistorySg: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_history_sg)
    }

public val Activity.ar_reference_history_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceHistorySg

public val Fragment.ar_reference_history_sg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceHistorySg

/**
 * iv_my_title, iv_my_title1 and iv_my_title2 each look up their own id. For example,
 * activity.iv_my_title1 resolves only R.id.iv_my_title1.
 */
private val AndroidExtensionsBase._ivMyTitle1: ImageView?

    inline get() {
        return findViewByIdCached(this, R.id.iv_my_title1)
    }

public val Activity.iv_my_title1: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle1

public val Fragment.iv_my_title1: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle1

private val AndroidExtensionsBase._arReferenceEdit: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_edit)
    }

public val Activity.ar_reference_edit: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceEdit

public val Fragment.ar_reference_edit: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceEdit

private val AndroidExtensionsBase._arReferenceAdd: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_add)
    }

public val Activity.ar_reference_add: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceAdd

public val Fragment.ar_reference_add: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceAdd

private val AndroidExtensionsBase._arReferenceHistory: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_history)
    }

public val Activity.ar_reference_history: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceHistory

public val Fragment.ar_reference_history: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceHistory

private val AndroidExtensionsBase._ivMyTitle2: ImageView?

    inline get() {
        return findViewByIdCached(this, R.id.iv_my_title2)
    }

public val Activity.iv_my_title2: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle2

public val Fragment.iv_my_title2: ImageView? get() = (this as AndroidExtensionsBase)._ivMyTitle2

private val AndroidExtensionsBase._arReferenceRemind: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_reference_remind)
    }

public val Activity.ar_reference_remind: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceRemind

public val Fragment.ar_reference_remind: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arReferenceRemind

/**
 * The high and low entries pair a container with a text view. ar_highSg and tv_highSg are looked
 * up separately, so one may be null while the other is not.
 */
private val AndroidExtensionsBase._arHighSg: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_highSg)
    }

public val Activity.ar_highSg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arHighSg

public val Fragment.ar_highSg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arHighSg

/**
 * For example, reading fragment.tv_highSg casts the fragment, then calls
 * findViewByIdCached(fragment, R.id.tv_highSg) and returns the TextView or null.
 */
private val AndroidExtensionsBase._tvHighSg: TextView?

    inline get() {
        return findViewByIdCached(this, R.id.tv_highSg)
    }

public val Activity.tv_highSg: TextView? get() = (this as AndroidExtensionsBase)._tvHighSg

public val Fragment.tv_highSg: TextView? get() = (this as AndroidExtensionsBase)._tvHighSg

private val AndroidExtensionsBase._arLowSg: AutoRelativeLayout?

    inline get() {
        return findViewByIdCached(this, R.id.ar_lowSg)
    }

public val Activity.ar_lowSg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arLowSg

public val Fragment.ar_lowSg: AutoRelativeLayout? get() = (this as AndroidExtensionsBase)._arLowSg

/**
 * Mirrors tv_highSg for the low value. It uses the same cast and lookup path with R.id.tv_lowSg.
 */
private val AndroidExtensionsBase._tvLowSg: TextView?

    inline get() {
        return findViewByIdCached(this, R.id.tv_lowSg)
    }

public val Activity.tv_lowSg: TextView? get() = (this as AndroidExtensionsBase)._tvLowSg

/**
 * Like every Fragment accessor here, this goes through the same private getter as its Activity
 * twin. Both always resolve the same id.
 */
public val Fragment.tv_lowSg: TextView? get() = (this as AndroidExtensionsBase)._tvLowSg
