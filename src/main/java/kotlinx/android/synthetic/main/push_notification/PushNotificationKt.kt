/*
 * Gives Activity and androidx Fragment receivers typed, nullable access to the views of a push
 * notification layout, each found by a resource id. Every view has a private inline property on
 * AndroidExtensionsBase, which passes the receiver and the id to findViewByIdCached and casts the
 * result to the view class. Each view also has an Activity wrapper and a Fragment wrapper that
 * cast their receiver to AndroidExtensionsBase and delegate to that property. So an Activity or
 * Fragment that does not implement AndroidExtensionsBase throws ClassCastException on any of these
 * getters. A view that is not found yields null, while a found view of another class throws on the
 * typed cast.
 */
package kotlinx.android.synthetic.main.push_notification

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.jpush.client.android.R

import com.kanyun.kace.AndroidExtensionsBase

/**
 * The nullable cast lets a null lookup pass through as null; only a found view of a class other
 * than RelativeLayout makes it throw.
 */
private inline val AndroidExtensionsBase.push_root_view: RelativeLayout?
    get() = findViewByIdCached(this, R.id.push_root_view) as RelativeLayout?

internal val Activity.push_root_view: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_root_view

/**
 * The Fragment itself is cast, not its host Activity, so the Fragment class must implement
 * AndroidExtensionsBase.
 */
internal val Fragment.push_root_view: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_root_view

/**
 * This id comes from com.pelnefen.android.bloodsugar.R, while every other id in this file comes from
 * the imported R class.
 */
private inline val AndroidExtensionsBase.push_notification_bg: ImageView?
    get() = findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id.push_notification_bg) as ImageView?

internal val Activity.push_notification_bg: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_bg

/**
 * Delegates to the same private getter as the Activity form, so both look up the same id.
 */
internal val Fragment.push_notification_bg: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_bg

/**
 * Typed as RelativeLayout, like push_root_view and push_notification_style_1.
 */
private inline val AndroidExtensionsBase.push_notification_style_default: RelativeLayout?
    get() = findViewByIdCached(this, R.id.push_notification_style_default) as RelativeLayout?

internal val Activity.push_notification_style_default: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_notification_style_default

/**
 * Throws ClassCastException when the Fragment does not implement AndroidExtensionsBase.
 */
internal val Fragment.push_notification_style_default: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_notification_style_default

/**
 * This is the only LinearLayout in the file; a view of another class under this id throws on the
 * cast.
 */
private inline val AndroidExtensionsBase.push_notification_layout_lefttop: LinearLayout?
    get() = findViewByIdCached(this, R.id.push_notification_layout_lefttop) as LinearLayout?

internal val Activity.push_notification_layout_lefttop: LinearLayout?
    get() = (this as AndroidExtensionsBase).push_notification_layout_lefttop

/**
 * Returns null when the id is not found in the receiver's views.
 */
internal val Fragment.push_notification_layout_lefttop: LinearLayout?
    get() = (this as AndroidExtensionsBase).push_notification_layout_lefttop

/**
 * Typed as ImageView, like the bg, big_icon and style_1_big_icon lookups.
 */
private inline val AndroidExtensionsBase.push_notification_small_icon: ImageView?
    get() = findViewByIdCached(this, R.id.push_notification_small_icon) as ImageView?

internal val Activity.push_notification_small_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_small_icon

/**
 * Fragment form of the small icon lookup, with the same null and cast rules.
 */
internal val Fragment.push_notification_small_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_small_icon

/**
 * Title for the default style; style 1 has its own title id further down.
 */
private inline val AndroidExtensionsBase.push_notification_title: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_title) as TextView?

internal val Activity.push_notification_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_title

/**
 * A caller must handle null, since the lookup can return it.
 */
internal val Fragment.push_notification_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_title

/**
 * Typed as TextView even though the name suggests a dot.
 */
private inline val AndroidExtensionsBase.push_notification_dot: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_dot) as TextView?

internal val Activity.push_notification_dot: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_dot

/**
 * Same receiver precondition as the other Fragment getters.
 */
internal val Fragment.push_notification_dot: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_dot

/**
 * Date text for the default style, separate from push_notification_style_1_date.
 */
private inline val AndroidExtensionsBase.push_notification_date: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_date) as TextView?

internal val Activity.push_notification_date: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_date

/**
 * Null when the view is absent; ClassCastException when it is not a TextView.
 */
internal val Fragment.push_notification_date: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_date

/**
 * Big icon for the default style; style 1 uses push_notification_style_1_big_icon.
 */
private inline val AndroidExtensionsBase.push_notification_big_icon: ImageView?
    get() = findViewByIdCached(this, R.id.push_notification_big_icon) as ImageView?

internal val Activity.push_notification_big_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_big_icon

/**
 * Fragment form of the big icon lookup.
 */
internal val Fragment.push_notification_big_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_big_icon

/**
 * Sub title exists only for the default style; no style 1 counterpart is declared here.
 */
private inline val AndroidExtensionsBase.push_notification_sub_title: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_sub_title) as TextView?

internal val Activity.push_notification_sub_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_sub_title

/**
 * Delegates without adding any check of its own.
 */
internal val Fragment.push_notification_sub_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_sub_title

/**
 * Multi-line content; the one-line variant below uses a separate id.
 */
private inline val AndroidExtensionsBase.push_notification_content: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_content) as TextView?

internal val Activity.push_notification_content: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_content

/**
 * Fragment form of the content lookup.
 */
internal val Fragment.push_notification_content: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_content

/**
 * A separate TextView id, so the two content views are looked up independently.
 */
private inline val AndroidExtensionsBase.push_notification_content_one_line: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_content_one_line) as TextView?

internal val Activity.push_notification_content_one_line: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_content_one_line

/**
 * Fragment form of the one-line content lookup.
 */
internal val Fragment.push_notification_content_one_line: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_content_one_line

/**
 * Container for style 1, typed as RelativeLayout like the default style.
 */
private inline val AndroidExtensionsBase.push_notification_style_1: RelativeLayout?
    get() = findViewByIdCached(this, R.id.push_notification_style_1) as RelativeLayout?

internal val Activity.push_notification_style_1: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_notification_style_1

/**
 * Null if the style 1 container is not present.
 */
internal val Fragment.push_notification_style_1: RelativeLayout?
    get() = (this as AndroidExtensionsBase).push_notification_style_1

/**
 * Each style 1 child has its own id, so none of them resolves to a default style view.
 */
private inline val AndroidExtensionsBase.push_notification_style_1_big_icon: ImageView?
    get() = findViewByIdCached(this, R.id.push_notification_style_1_big_icon) as ImageView?

internal val Activity.push_notification_style_1_big_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_big_icon

/**
 * Fragment form of the style 1 big icon lookup.
 */
internal val Fragment.push_notification_style_1_big_icon: ImageView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_big_icon

/**
 * Date text for style 1, typed as TextView.
 */
private inline val AndroidExtensionsBase.push_notification_style_1_date: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_style_1_date) as TextView?

internal val Activity.push_notification_style_1_date: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_date

/**
 * Same null and cast behaviour as the Activity form.
 */
internal val Fragment.push_notification_style_1_date: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_date

/**
 * Title for style 1, independent of push_notification_title.
 */
private inline val AndroidExtensionsBase.push_notification_style_1_title: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_style_1_title) as TextView?

internal val Activity.push_notification_style_1_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_title

/**
 * Fragment form of the style 1 title lookup.
 */
internal val Fragment.push_notification_style_1_title: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_title

/**
 * Content for style 1; no one-line variant is declared for this style.
 */
private inline val AndroidExtensionsBase.push_notification_style_1_content: TextView?
    get() = findViewByIdCached(this, R.id.push_notification_style_1_content) as TextView?

internal val Activity.push_notification_style_1_content: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_content

/**
 * Fragment form of the style 1 content lookup.
 */
internal val Fragment.push_notification_style_1_content: TextView?
    get() = (this as AndroidExtensionsBase).push_notification_style_1_content
