/*
 * Gives Activity and Fragment receivers typed, named access to the views of one layout. Each view
 * has three parts: a file-private inline getter on AndroidExtensionsBase that calls
 * findViewByIdCached with the receiver and the view's R.id, an Activity getter, and a Fragment
 * getter. The two public getters cast their receiver to AndroidExtensionsBase and read the private
 * getter. Because that getter is inline, its lookup body is copied into both public getters, so
 * they share one definition without a runtime helper.
 */
@file:JvmName("ActivityRegistOneKt")

package kotlinx.android.synthetic.main.activity_regist_one

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the lookups.

private inline val AndroidExtensionsBase.iv_registOne_back get() = findViewByIdCached<ImageView>(this, R.id.iv_registOne_back)

/**
 * The cast is unchecked at compile time. An Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException on the first read of any property here.
 */
val Activity.iv_registOne_back get() = (this as AndroidExtensionsBase).iv_registOne_back

/**
 * The Fragment itself, not its host Activity, is cast and passed to findViewByIdCached. A Fragment
 * lacking the interface fails the same way as an Activity.
 */
val Fragment.iv_registOne_back get() = (this as AndroidExtensionsBase).iv_registOne_back

/**
 * Each later view repeats this pattern. Adding a view means a private getter with its widget type
 * and ID, plus both public getters that delegate to it.
 */
private inline val AndroidExtensionsBase.tv_registOne_title get() = findViewByIdCached<TextView>(this, R.id.tv_registOne_title)

val Activity.tv_registOne_title get() = (this as AndroidExtensionsBase).tv_registOne_title

val Fragment.tv_registOne_title get() = (this as AndroidExtensionsBase).tv_registOne_title

private inline val AndroidExtensionsBase.ar_name get() = findViewByIdCached<AutoLinearLayout>(this, R.id.ar_name)

val Activity.ar_name get() = (this as AndroidExtensionsBase).ar_name

val Fragment.ar_name get() = (this as AndroidExtensionsBase).ar_name

private inline val AndroidExtensionsBase.tv_registOne_name get() = findViewByIdCached<TextView>(this, R.id.tv_registOne_name)

val Activity.tv_registOne_name get() = (this as AndroidExtensionsBase).tv_registOne_name

val Fragment.tv_registOne_name get() = (this as AndroidExtensionsBase).tv_registOne_name

private inline val AndroidExtensionsBase.et_name get() = findViewByIdCached<EditText>(this, R.id.et_name)

val Activity.et_name get() = (this as AndroidExtensionsBase).et_name

val Fragment.et_name get() = (this as AndroidExtensionsBase).et_name

private inline val AndroidExtensionsBase.ar_sex get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_sex)

val Activity.ar_sex get() = (this as AndroidExtensionsBase).ar_sex

val Fragment.ar_sex get() = (this as AndroidExtensionsBase).ar_sex

private inline val AndroidExtensionsBase.tv_registOne_sex get() = findViewByIdCached<TextView>(this, R.id.tv_registOne_sex)

val Activity.tv_registOne_sex get() = (this as AndroidExtensionsBase).tv_registOne_sex

val Fragment.tv_registOne_sex get() = (this as AndroidExtensionsBase).tv_registOne_sex

/**
 * cb_man and cb_woman are two separate CheckBox lookups. Nothing in these getters links their
 * checked states, so any either-or rule lives with the caller.
 */
private inline val AndroidExtensionsBase.cb_man get() = findViewByIdCached<CheckBox>(this, R.id.cb_man)

val Activity.cb_man get() = (this as AndroidExtensionsBase).cb_man

val Fragment.cb_man get() = (this as AndroidExtensionsBase).cb_man

private inline val AndroidExtensionsBase.cb_woman get() = findViewByIdCached<CheckBox>(this, R.id.cb_woman)

val Activity.cb_woman get() = (this as AndroidExtensionsBase).cb_woman

val Fragment.cb_woman get() = (this as AndroidExtensionsBase).cb_woman

private inline val AndroidExtensionsBase.ar_birth get() = findViewByIdCached<AutoLinearLayout>(this, R.id.ar_birth)

val Activity.ar_birth get() = (this as AndroidExtensionsBase).ar_birth

val Fragment.ar_birth get() = (this as AndroidExtensionsBase).ar_birth

private inline val AndroidExtensionsBase.tv_registOne_birth get() = findViewByIdCached<TextView>(this, R.id.tv_registOne_birth)

val Activity.tv_registOne_birth get() = (this as AndroidExtensionsBase).tv_registOne_birth

val Fragment.tv_registOne_birth get() = (this as AndroidExtensionsBase).tv_registOne_birth

/**
 * The type argument only fixes the declared result. Requesting EditText for an ID whose view is
 * another class fails as a cast where the value is used.
 */
private inline val AndroidExtensionsBase.et_birth get() = findViewByIdCached<EditText>(this, R.id.et_birth)

val Activity.et_birth get() = (this as AndroidExtensionsBase).et_birth

val Fragment.et_birth get() = (this as AndroidExtensionsBase).et_birth

private inline val AndroidExtensionsBase.bt_registOne_next get() = findViewByIdCached<Button>(this, R.id.bt_registOne_next)

val Activity.bt_registOne_next get() = (this as AndroidExtensionsBase).bt_registOne_next

/**
 * The last view follows the same path as the rest: the public getter casts, then reads the inlined
 * cached lookup for bt_registOne_next.
 */
val Fragment.bt_registOne_next get() = (this as AndroidExtensionsBase).bt_registOne_next
