/*
 * Gives Activity and Fragment receivers typed access to widgets by layout id. Each widget has a
 * private inline getter on AndroidExtensionsBase that passes the receiver and an id to
 * findViewByIdCached, plus two public getters that cast the Activity or Fragment to
 * AndroidExtensionsBase and call that getter. The receiver must therefore implement
 * AndroidExtensionsBase, or the cast throws ClassCastException before any lookup happens.
 */
package kotlinx.android.synthetic.main.activity_wear

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Being private and inline, this getter's body is copied into the two public getters below, so it
 * adds no callable member of its own; the same holds for each private getter that follows.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached(this, R.id.appTitle)

/**
 * The cast checks only that the Activity implements AndroidExtensionsBase, not which layout it has
 * inflated, so what comes back depends on findViewByIdCached for that receiver.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Same path for a Fragment: a Fragment that does not implement AndroidExtensionsBase fails here
 * with ClassCastException rather than inside the lookup.
 */
public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Unlike every other id in this group, this one comes from com.example.easylib.R instead of the
 * app's R class, so it resolves against that library's resources.
 */
private inline val AndroidExtensionsBase.content: AutoRelativeLayout
    get() = findViewByIdCached(this, com.example.easylib.R.id.content)

public val Activity.content: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).content

public val Fragment.content: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).content

/**
 * From here on each widget repeats the same three getters, and they differ only in the id passed
 * and the declared return type.
 */
private inline val AndroidExtensionsBase.iv_polarization_anim: ImageView
    get() = findViewByIdCached(this, R.id.iv_polarization_anim)

public val Activity.iv_polarization_anim: ImageView
    get() = (this as AndroidExtensionsBase).iv_polarization_anim

public val Fragment.iv_polarization_anim: ImageView
    get() = (this as AndroidExtensionsBase).iv_polarization_anim

private inline val AndroidExtensionsBase.tv_polarization_time: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_time)

public val Activity.tv_polarization_time: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_time

public val Fragment.tv_polarization_time: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_time

private inline val AndroidExtensionsBase.tv_polarization_gou: ImageView
    get() = findViewByIdCached(this, R.id.tv_polarization_gou)

public val Activity.tv_polarization_gou: ImageView
    get() = (this as AndroidExtensionsBase).tv_polarization_gou

public val Fragment.tv_polarization_gou: ImageView
    get() = (this as AndroidExtensionsBase).tv_polarization_gou

private inline val AndroidExtensionsBase.tv_polarization_title: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_title)

public val Activity.tv_polarization_title: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_title

public val Fragment.tv_polarization_title: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_title

private inline val AndroidExtensionsBase.tv_polarization_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_polarization_desc)

public val Activity.tv_polarization_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc

public val Fragment.tv_polarization_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_polarization_desc

private inline val AndroidExtensionsBase.tv_bg_input: TextView
    get() = findViewByIdCached(this, R.id.tv_bg_input)

public val Activity.tv_bg_input: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input

public val Fragment.tv_bg_input: TextView
    get() = (this as AndroidExtensionsBase).tv_bg_input

private inline val AndroidExtensionsBase.btn_bg_input: Button
    get() = findViewByIdCached(this, R.id.btn_bg_input)

public val Activity.btn_bg_input: Button
    get() = (this as AndroidExtensionsBase).btn_bg_input

public val Fragment.btn_bg_input: Button
    get() = (this as AndroidExtensionsBase).btn_bg_input
