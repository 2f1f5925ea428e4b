/*
 * Provides Activity and Fragment accessors for the views of a relative-list item. Every id follows
 * one pattern: a private AndroidExtensionsBase getter passes the receiver and id to
 * findViewByIdCached. Public Activity and Fragment getters cast their receiver to that interface
 * and reuse the private getter, so the lookup for each id is written once.
 */
package kotlinx.android.synthetic.main.item_relative_list

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * iv_photo is typed as the app's CircleImageView, so the view at R.id.iv_photo in the active
 * layout must be of that class.
 */
private val AndroidExtensionsBase.iv_photo
    get() = findViewByIdCached<CircleImageView>(this, R.id.iv_photo)

public val Activity.iv_photo
    get() = (this as AndroidExtensionsBase).iv_photo

/**
 * Fragment receivers are cast the same way as Activity ones, and a Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException on first access.
 */
public val Fragment.iv_photo
    get() = (this as AndroidExtensionsBase).iv_photo

/**
 * Here layout_content is typed as AutoRelativeLayout, whereas the record-detail View accessors
 * treat the same R.id as AutoLinearLayout; the two sit in separate packages.
 */
private val AndroidExtensionsBase.layout_content
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_content)

public val Activity.layout_content
    get() = (this as AndroidExtensionsBase).layout_content

public val Fragment.layout_content
    get() = (this as AndroidExtensionsBase).layout_content

private val AndroidExtensionsBase.tv_name
    get() = findViewByIdCached<TextView>(this, R.id.tv_name)

public val Activity.tv_name
    get() = (this as AndroidExtensionsBase).tv_name

public val Fragment.tv_name
    get() = (this as AndroidExtensionsBase).tv_name

private val AndroidExtensionsBase.tv_time
    get() = findViewByIdCached<TextView>(this, R.id.tv_time)

public val Activity.tv_time
    get() = (this as AndroidExtensionsBase).tv_time

public val Fragment.tv_time
    get() = (this as AndroidExtensionsBase).tv_time

private val AndroidExtensionsBase.btn_agree
    get() = findViewByIdCached<Button>(this, R.id.btn_agree)

public val Activity.btn_agree
    get() = (this as AndroidExtensionsBase).btn_agree

public val Fragment.btn_agree
    get() = (this as AndroidExtensionsBase).btn_agree

private val AndroidExtensionsBase.btn_reject
    get() = findViewByIdCached<Button>(this, R.id.btn_reject)

public val Activity.btn_reject
    get() = (this as AndroidExtensionsBase).btn_reject

public val Fragment.btn_reject
    get() = (this as AndroidExtensionsBase).btn_reject

private val AndroidExtensionsBase.btn_del
    get() = findViewByIdCached<Button>(this, R.id.btn_del)

public val Activity.btn_del
    get() = (this as AndroidExtensionsBase).btn_del

public val Fragment.btn_del
    get() = (this as AndroidExtensionsBase).btn_del
