/*
 * Lets an Activity or Fragment read views of the fragment_home_msg_dialog layout by fixed resource
 * id. Every public getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached
 * on it, passing the same object as the first argument together with the id, and returns the
 * nullable result. Each of the twelve ids gets three getters that all make the same call: a
 * private one on AndroidExtensionsBase, one on Activity and one on Fragment. By name prefix the
 * ids fall under three container ids (txt, txt_photo and photo), plus a close icon.
 */
package kotlinx.android.synthetic.main.fragment_home_msg_dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The receiver is already an AndroidExtensionsBase, so no cast is needed. Being private, this
 * getter can be read only from this file.
 */
private val AndroidExtensionsBase.layout_txt: LinearLayout?
    get() {
        return findViewByIdCached<LinearLayout>(this, R.id.layout_txt)
    }

/**
 * Precondition: the Activity must implement AndroidExtensionsBase. Otherwise the unchecked as-cast
 * throws ClassCastException on every read rather than returning null. A null result means only
 * that the lookup found no view with this id.
 */
val Activity.layout_txt: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_txt)
    }

/**
 * The same rule holds for a Fragment: it must implement AndroidExtensionsBase or the cast throws.
 * The lookup is the same call the Activity getter makes, so both ask for the view with the same
 * id.
 */
val Fragment.layout_txt: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_txt)
    }

private val AndroidExtensionsBase.tv_txt_title: TextView?
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_txt_title)
    }

val Activity.tv_txt_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_title)
    }

val Fragment.tv_txt_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_title)
    }

private val AndroidExtensionsBase.tv_txt_content: TextView?
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_txt_content)
    }

val Activity.tv_txt_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_content)
    }

val Fragment.tv_txt_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_content)
    }

/**
 * Button getters follow the same pattern. The typed call fails with ClassCastException if the id
 * names a view that is not a Button.
 */
private val AndroidExtensionsBase.btn_txt_detail: Button?
    get() {
        return findViewByIdCached<Button>(this, R.id.btn_txt_detail)
    }

val Activity.btn_txt_detail: Button?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<Button>(base, R.id.btn_txt_detail)
    }

val Fragment.btn_txt_detail: Button?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<Button>(base, R.id.btn_txt_detail)
    }

/**
 * This is the second container id. The child ids with the txt_photo prefix below follow the same
 * three-getter pattern as the txt group above.
 */
private val AndroidExtensionsBase.layout_txt_photo: LinearLayout?
    get() {
        return findViewByIdCached<LinearLayout>(this, R.id.layout_txt_photo)
    }

val Activity.layout_txt_photo: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_txt_photo)
    }

val Fragment.layout_txt_photo: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_txt_photo)
    }

private val AndroidExtensionsBase.iv_txt_photo_pic: ImageView?
    get() {
        return findViewByIdCached<ImageView>(this, R.id.iv_txt_photo_pic)
    }

val Activity.iv_txt_photo_pic: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_txt_photo_pic)
    }

val Fragment.iv_txt_photo_pic: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_txt_photo_pic)
    }

private val AndroidExtensionsBase.tv_txt_photo_title: TextView?
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_txt_photo_title)
    }

val Activity.tv_txt_photo_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_photo_title)
    }

val Fragment.tv_txt_photo_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_photo_title)
    }

private val AndroidExtensionsBase.tv_txt_photo_content: TextView?
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_txt_photo_content)
    }

val Activity.tv_txt_photo_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_photo_content)
    }

val Fragment.tv_txt_photo_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<TextView>(base, R.id.tv_txt_photo_content)
    }

private val AndroidExtensionsBase.btn_txt_photo_detail: Button?
    get() {
        return findViewByIdCached<Button>(this, R.id.btn_txt_photo_detail)
    }

val Activity.btn_txt_photo_detail: Button?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<Button>(base, R.id.btn_txt_photo_detail)
    }

val Fragment.btn_txt_photo_detail: Button?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<Button>(base, R.id.btn_txt_photo_detail)
    }

/**
 * This is the third container id. Only iv_photo_pic shares its photo prefix.
 */
private val AndroidExtensionsBase.layout_photo: LinearLayout?
    get() {
        return findViewByIdCached<LinearLayout>(this, R.id.layout_photo)
    }

val Activity.layout_photo: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_photo)
    }

val Fragment.layout_photo: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<LinearLayout>(base, R.id.layout_photo)
    }

private val AndroidExtensionsBase.iv_photo_pic: ImageView?
    get() {
        return findViewByIdCached<ImageView>(this, R.id.iv_photo_pic)
    }

val Activity.iv_photo_pic: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_photo_pic)
    }

val Fragment.iv_photo_pic: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_photo_pic)
    }

/**
 * iv_close has no container prefix. Its getters differ from the rest only in the id.
 */
private val AndroidExtensionsBase.iv_close: ImageView?
    get() {
        return findViewByIdCached<ImageView>(this, R.id.iv_close)
    }

val Activity.iv_close: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_close)
    }

/**
 * Like every public getter here, this one stores nothing itself. Any reuse of a view found earlier
 * is left to findViewByIdCached.
 */
val Fragment.iv_close: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached<ImageView>(base, R.id.iv_close)
    }
