/*
 * Exposes the views of one detail layout as extension properties on Activity and Fragment, so
 * callers can read a view by its id name instead of calling a lookup each time. Each id has one
 * private inline getter on AndroidExtensionsBase that passes the receiver and the R.id constant to
 * findViewByIdCached, and two public getters that cast an Activity or Fragment to
 * AndroidExtensionsBase and read that private getter. Because the private getter is inline, each
 * public property comes down to the cast followed directly by the lookup. No state is declared
 * here; whatever reuse of found views happens lives in findViewByIdCached and its receiver.
 */
package kotlinx.android.synthetic.main.item_event_record_detail

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Kept private so that only the Activity and Fragment forms are exported, and inline so the public
 * getters call findViewByIdCached with no extra accessor in between; an inline property is allowed
 * here because it has a getter and no backing field.
 */
private inline val AndroidExtensionsBase.line: View
    get() {
        // View is the widest type argument, so whatever view class the layout declares for
        // R.id.line satisfies it.
        return findViewByIdCached<View>(this, R.id.line)
    }

/**
 * The property name comes from the id, so another synthetic package that also has a line id would
 * clash with this one if both were imported into the same file; the import picks which layout's
 * accessor is used.
 */
public val Activity.line: View
    get() {
        // The as cast throws ClassCastException when the Activity does not implement
        // AndroidExtensionsBase, and it does so before any lookup happens.
        return (this as AndroidExtensionsBase).line
    }

public val Fragment.line: View
    get() {
        // The lookup path is the same as for Activity; the two public getters for one id differ
        // only in receiver type.
        return (this as AndroidExtensionsBase).line
    }

private inline val AndroidExtensionsBase.layout_content: AutoLinearLayout
    get() {
        // The type argument, the private property type and both public return types must all name
        // the class the layout declares for layout_content, so changing that element's class in
        // the layout means editing all four here together.
        return findViewByIdCached<AutoLinearLayout>(this, R.id.layout_content)
    }

public val Activity.layout_content: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_content
    }

public val Fragment.layout_content: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_content
    }

/**
 * From here the ids come in groups that share a prefix, each starting with a container layout
 * followed by its text and photo views.
 */
private inline val AndroidExtensionsBase.layout_bg: AutoRelativeLayout
    get() {
        return findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_bg)
    }

public val Activity.layout_bg: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_bg
    }

public val Fragment.layout_bg: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_bg
    }

private inline val AndroidExtensionsBase.tv_bg_date: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_bg_date)
    }

public val Activity.tv_bg_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_bg_date
    }

public val Fragment.tv_bg_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_bg_date
    }

private inline val AndroidExtensionsBase.tv_bg_value: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_bg_value)
    }

public val Activity.tv_bg_value: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_bg_value
    }

public val Fragment.tv_bg_value: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_bg_value
    }

/**
 * tv_edit has no group suffix, unlike tv_edit_tm, tv_edit_eat and tv_edit_dl; each is its own
 * R.id, so renaming one in the layout touches only its own three properties.
 */
private inline val AndroidExtensionsBase.tv_edit: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_edit)
    }

public val Activity.tv_edit: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit
    }

public val Fragment.tv_edit: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit
    }

private inline val AndroidExtensionsBase.layout_tm: AutoRelativeLayout
    get() {
        return findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_tm)
    }

public val Activity.layout_tm: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_tm
    }

public val Fragment.layout_tm: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_tm
    }

private inline val AndroidExtensionsBase.tv_tm_date: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_tm_date)
    }

public val Activity.tv_tm_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_tm_date
    }

public val Fragment.tv_tm_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_tm_date
    }

private inline val AndroidExtensionsBase.tv_tm_name: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_tm_name)
    }

public val Activity.tv_tm_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_tm_name
    }

public val Fragment.tv_tm_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_tm_name
    }

/**
 * The photo containers are typed AutoLinearLayout rather than View, so callers can use
 * LinearLayout members on them, such as adding children, without a cast of their own.
 */
private inline val AndroidExtensionsBase.layout_tm_photo: AutoLinearLayout
    get() {
        return findViewByIdCached<AutoLinearLayout>(this, R.id.layout_tm_photo)
    }

public val Activity.layout_tm_photo: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_tm_photo
    }

public val Fragment.layout_tm_photo: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_tm_photo
    }

private inline val AndroidExtensionsBase.tv_edit_tm: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_edit_tm)
    }

public val Activity.tv_edit_tm: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit_tm
    }

public val Fragment.tv_edit_tm: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit_tm
    }

private inline val AndroidExtensionsBase.layout_eat: AutoLinearLayout
    get() {
        return findViewByIdCached<AutoLinearLayout>(this, R.id.layout_eat)
    }

public val Activity.layout_eat: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_eat
    }

public val Fragment.layout_eat: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_eat
    }

private inline val AndroidExtensionsBase.tv_eat_date: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_eat_date)
    }

public val Activity.tv_eat_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_date
    }

public val Fragment.tv_eat_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_date
    }

private inline val AndroidExtensionsBase.tv_edit_eat: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_edit_eat)
    }

public val Activity.tv_edit_eat: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit_eat
    }

public val Fragment.tv_edit_eat: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit_eat
    }

private inline val AndroidExtensionsBase.tv_eat_name: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_eat_name)
    }

public val Activity.tv_eat_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_name
    }

public val Fragment.tv_eat_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_name
    }

private inline val AndroidExtensionsBase.layout_eat_photo: AutoLinearLayout
    get() {
        return findViewByIdCached<AutoLinearLayout>(this, R.id.layout_eat_photo)
    }

public val Activity.layout_eat_photo: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_eat_photo
    }

public val Fragment.layout_eat_photo: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).layout_eat_photo
    }

/**
 * view_line_eat is a second plain View separate from line, so both ids must exist in the layout
 * for their getters to resolve.
 */
private inline val AndroidExtensionsBase.view_line_eat: View
    get() {
        return findViewByIdCached<View>(this, R.id.view_line_eat)
    }

public val Activity.view_line_eat: View
    get() {
        return (this as AndroidExtensionsBase).view_line_eat
    }

public val Fragment.view_line_eat: View
    get() {
        return (this as AndroidExtensionsBase).view_line_eat
    }

/**
 * As with every TextView getter here, the declared TextView must match the layout element, or a
 * cast failure surfaces where the value is used as a TextView.
 */
private inline val AndroidExtensionsBase.tv_eat_amount: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_eat_amount)
    }

public val Activity.tv_eat_amount: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_amount
    }

public val Fragment.tv_eat_amount: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_eat_amount
    }

/**
 * layout_dl is the last container and is typed AutoRelativeLayout, like layout_bg and layout_tm,
 * while layout_eat is an AutoLinearLayout.
 */
private inline val AndroidExtensionsBase.layout_dl: AutoRelativeLayout
    get() {
        return findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_dl)
    }

public val Activity.layout_dl: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_dl
    }

public val Fragment.layout_dl: AutoRelativeLayout
    get() {
        return (this as AndroidExtensionsBase).layout_dl
    }

private inline val AndroidExtensionsBase.tv_dl_date: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_dl_date)
    }

public val Activity.tv_dl_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_date
    }

public val Fragment.tv_dl_date: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_date
    }

private inline val AndroidExtensionsBase.tv_dl_type: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_dl_type)
    }

public val Activity.tv_dl_type: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_type
    }

public val Fragment.tv_dl_type: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_type
    }

/**
 * Each read of a public property such as tv_dl_duration repeats the cast and the
 * findViewByIdCached call; holding the result in a local avoids repeating them within one method.
 */
private inline val AndroidExtensionsBase.tv_dl_duration: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_dl_duration)
    }

public val Activity.tv_dl_duration: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_duration
    }

public val Fragment.tv_dl_duration: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_dl_duration
    }

private inline val AndroidExtensionsBase.tv_edit_dl: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_edit_dl)
    }

public val Activity.tv_edit_dl: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_edit_dl
    }

public val Fragment.tv_edit_dl: TextView
    get() {
        // The Fragment receiver must itself implement AndroidExtensionsBase, as this cast
        // requires; an Activity that implements it does not let a Fragment without it pass here.
        return (this as AndroidExtensionsBase).tv_edit_dl
    }
