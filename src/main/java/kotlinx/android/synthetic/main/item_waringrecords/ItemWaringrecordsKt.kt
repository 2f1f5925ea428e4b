/*
 * Gives Activities and Fragments properties for the five warning-record views iv_warn_hl,
 * tv_warn_message, tv_warn_sgValue, tv_warn_hms and tv_warn_ymd. Each public getter casts its
 * receiver to AndroidExtensionsBase and reads the private property of the same name. That property
 * passes the receiver and the resource id to findViewByIdCached, so Activity and Fragment share
 * one lookup path.
 */
package kotlinx.android.synthetic.main.item_waringrecords

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Private, so outside code reaches it only through the Activity and Fragment overloads below.
 */
private val AndroidExtensionsBase.iv_warn_hl: ImageView
  get() = findViewByIdCached(this, R.id.iv_warn_hl)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.iv_warn_hl: ImageView
  get() = (this as AndroidExtensionsBase).iv_warn_hl

public val Fragment.iv_warn_hl: ImageView
  get() = (this as AndroidExtensionsBase).iv_warn_hl

private val AndroidExtensionsBase.tv_warn_message: TextView
  get() = findViewByIdCached(this, R.id.tv_warn_message)

public val Activity.tv_warn_message: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_message

public val Fragment.tv_warn_message: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_message

private val AndroidExtensionsBase.tv_warn_sgValue: TextView
  get() = findViewByIdCached(this, R.id.tv_warn_sgValue)

public val Activity.tv_warn_sgValue: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_sgValue

public val Fragment.tv_warn_sgValue: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_sgValue

private val AndroidExtensionsBase.tv_warn_hms: TextView
  get() = findViewByIdCached(this, R.id.tv_warn_hms)

public val Activity.tv_warn_hms: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_hms

public val Fragment.tv_warn_hms: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_hms

private val AndroidExtensionsBase.tv_warn_ymd: TextView
  get() = findViewByIdCached(this, R.id.tv_warn_ymd)

public val Activity.tv_warn_ymd: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_ymd

public val Fragment.tv_warn_ymd: TextView
  get() = (this as AndroidExtensionsBase).tv_warn_ymd
