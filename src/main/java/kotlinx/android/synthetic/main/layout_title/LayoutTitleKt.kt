/*
 * Gives Activities and Fragments properties for a title bar's ll_home container and its
 * title_left, title_center, title_inter and title_right labels. Each public getter casts the
 * receiver to AndroidExtensionsBase and reads the private property of the same name, which hands
 * that receiver and the resource id to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_title

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The five private getters differ only in id and type, so a new title view needs one private
 * getter plus matching Activity and Fragment getters.
 */
private val AndroidExtensionsBase.ll_home: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_home)

public val Activity.ll_home: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_home

/**
 * A Fragment that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException.
 */
public val Fragment.ll_home: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_home

private val AndroidExtensionsBase.title_left: TextView
  get() = findViewByIdCached(this, R.id.title_left)

public val Activity.title_left: TextView
  get() = (this as AndroidExtensionsBase).title_left

public val Fragment.title_left: TextView
  get() = (this as AndroidExtensionsBase).title_left

private val AndroidExtensionsBase.title_center: TextView
  get() = findViewByIdCached(this, R.id.title_center)

public val Activity.title_center: TextView
  get() = (this as AndroidExtensionsBase).title_center

public val Fragment.title_center: TextView
  get() = (this as AndroidExtensionsBase).title_center

private val AndroidExtensionsBase.title_inter: TextView
  get() = findViewByIdCached(this, R.id.title_inter)

public val Activity.title_inter: TextView
  get() = (this as AndroidExtensionsBase).title_inter

public val Fragment.title_inter: TextView
  get() = (this as AndroidExtensionsBase).title_inter

private val AndroidExtensionsBase.title_right: TextView
  get() = findViewByIdCached(this, R.id.title_right)

public val Activity.title_right: TextView
  get() = (this as AndroidExtensionsBase).title_right

public val Fragment.title_right: TextView
  get() = (this as AndroidExtensionsBase).title_right
