/*
 * Gives Activity and Fragment code typed, property-style access to the views of one layout, found
 * by resource id. Each view has a private property on AndroidExtensionsBase that calls
 * findViewByIdCached with its id and casts the result to the expected widget class. Public
 * Activity and Fragment properties then cast their receiver to AndroidExtensionsBase and delegate
 * to that getter. Every read runs the lookup again, and nothing is stored in this file.
 */
package kotlinx.android.synthetic.main.homepagernowear

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The cast is to a non-null type, so reading this throws, and does not yield null, if the lookup
 * returns null or a view of another class.
 */
private val AndroidExtensionsBase.layout_frame: AutoFrameLayout
    get() = findViewByIdCached(this, R.id.layout_frame) as AutoFrameLayout

/**
 * An Activity that does not implement AndroidExtensionsBase throws ClassCastException here on
 * first access, not at compile time.
 */
public val Activity.layout_frame: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).layout_frame

/**
 * The Fragment form uses the same private getter, so the id is looked up through the fragment's
 * own AndroidExtensionsBase implementation.
 */
public val Fragment.layout_frame: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).layout_frame

/**
 * The declared type must match the widget class in the layout; if the layout changes it to another
 * container, this cast fails at runtime.
 */
private val AndroidExtensionsBase.layout_no_conn: AutoLinearLayout
    get() = findViewByIdCached(this, R.id.layout_no_conn) as AutoLinearLayout

public val Activity.layout_no_conn: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_no_conn

public val Fragment.layout_no_conn: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_no_conn

private val AndroidExtensionsBase.tv_polarization_title: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_title) as TextView

public val Activity.tv_polarization_title: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_title

public val Fragment.tv_polarization_title: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_title

private val AndroidExtensionsBase.tv_polarization_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_desc) as TextView

public val Activity.tv_polarization_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc

public val Fragment.tv_polarization_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc

/**
 * A Button subclass in the layout, such as a themed button class, still passes this cast, because
 * `as` accepts subclasses.
 */
private val AndroidExtensionsBase.btn_start_monitor: Button
    get() = findViewByIdCached(this, R.id.btn_start_monitor) as Button

public val Activity.btn_start_monitor: Button
    get() = (this as AndroidExtensionsBase).btn_start_monitor

public val Fragment.btn_start_monitor: Button
    get() = (this as AndroidExtensionsBase).btn_start_monitor

private val AndroidExtensionsBase.layout_polarization: AutoLinearLayout
    get() = findViewByIdCached(this, R.id.layout_polarization) as AutoLinearLayout

public val Activity.layout_polarization: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_polarization

public val Fragment.layout_polarization: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_polarization

// The content id comes from the library module's resources.
private val AndroidExtensionsBase.content: AutoRelativeLayout
    get() = findViewByIdCached(this, com.example.easylib.R.id.content) as AutoRelativeLayout

/**
 * The Activity and Fragment forms are the same as for the app's ids; only the private getter
 * chooses which R class supplies the id.
 */
public val Activity.content: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).content

public val Fragment.content: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).content

private val AndroidExtensionsBase.iv_polarization_anim: ImageView
    get() = findViewByIdCached(this, R.id.iv_polarization_anim) as ImageView

public val Activity.iv_polarization_anim: ImageView
    get() = (this as AndroidExtensionsBase).iv_polarization_anim

public val Fragment.iv_polarization_anim: ImageView
    get() = (this as AndroidExtensionsBase).iv_polarization_anim

/**
 * Same lookup and cast pattern as the other text views, so a missing tv_polarization_time id
 * throws on read.
 */
private val AndroidExtensionsBase.tv_polarization_time: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_time) as TextView

public val Activity.tv_polarization_time: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_time

public val Fragment.tv_polarization_time: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_time

/**
 * This uses its own id; it is not derived from tv_polarization_desc, so the two can point at
 * different views.
 */
private val AndroidExtensionsBase.tv_polarization_desc2: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_desc2) as TextView

public val Activity.tv_polarization_desc2: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc2

public val Fragment.tv_polarization_desc2: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc2

private val AndroidExtensionsBase.layout_bg_input: AutoLinearLayout
    get() = findViewByIdCached(this, R.id.layout_bg_input) as AutoLinearLayout

public val Activity.layout_bg_input: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input

public val Fragment.layout_bg_input: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_bg_input

/**
 * The Button and the layout_bg_input container are separate lookups; neither getter depends on the
 * other having been read first.
 */
private val AndroidExtensionsBase.btn_bg_input: Button
    get() = findViewByIdCached(this, R.id.btn_bg_input) as Button

public val Activity.btn_bg_input: Button
    get() = (this as AndroidExtensionsBase).btn_bg_input

public val Fragment.btn_bg_input: Button
    get() = (this as AndroidExtensionsBase).btn_bg_input

private val AndroidExtensionsBase.layout_tir: AutoLinearLayout
    get() = findViewByIdCached(this, R.id.layout_tir) as AutoLinearLayout

public val Activity.layout_tir: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_tir

/**
 * A Fragment receiver that does not implement AndroidExtensionsBase throws ClassCastException
 * here, as in every Fragment property above.
 */
public val Fragment.layout_tir: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).layout_tir
