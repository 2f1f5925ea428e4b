/*
 * Gives Activity and Fragment receivers direct access to the pop-up's widgets by ID: the frame,
 * the panel, the cancel and confirm areas, the title and the wheel picker. Every public getter
 * casts its receiver to AndroidExtensionsBase and asks that base, through findViewByIdCached, for
 * the view with a fixed R.id, typed as the declared widget class. The receiver must therefore
 * implement AndroidExtensionsBase at runtime, or the cast throws ClassCastException on first
 * access. Each widget has three variants over one ID, so changing an ID or type means editing all
 * three.
 */
package kotlinx.android.synthetic.main.pop

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.contrarywind.view.WheelView
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * File-private variant for a receiver already typed as AndroidExtensionsBase; it passes itself as
 * both receiver and first argument, just as the public variants do after their cast.
 */
private val AndroidExtensionsBase.parent1: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.parent1)
val Activity.parent1: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.parent1) }
val Fragment.parent1: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.parent1) }
private val AndroidExtensionsBase.ll_popup1: AutoLinearLayout
    get() = findViewByIdCached(this, R.id.ll_popup1)
val Activity.ll_popup1: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ll_popup1) }
val Fragment.ll_popup1: AutoLinearLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ll_popup1) }
private val AndroidExtensionsBase.ar_cancel: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_cancel)
val Activity.ar_cancel: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ar_cancel) }
val Fragment.ar_cancel: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ar_cancel) }
private val AndroidExtensionsBase.tv_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel)
val Activity.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_cancel) }
val Fragment.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_cancel) }
private val AndroidExtensionsBase.tv_pop_title: TextView
    get() = findViewByIdCached(this, R.id.tv_pop_title)
val Activity.tv_pop_title: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_pop_title) }
val Fragment.tv_pop_title: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_pop_title) }
private val AndroidExtensionsBase.ar_sure: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_sure)
val Activity.ar_sure: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ar_sure) }
val Fragment.ar_sure: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.ar_sure) }
private val AndroidExtensionsBase.tv_sure: TextView
    get() = findViewByIdCached(this, R.id.tv_sure)
val Activity.tv_sure: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_sure) }
val Fragment.tv_sure: TextView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.tv_sure) }
private val AndroidExtensionsBase.wheelview: WheelView
    get() = findViewByIdCached(this, R.id.wheelview)
val Activity.wheelview: WheelView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.wheelview) }
val Fragment.wheelview: WheelView
    get() = (this as AndroidExtensionsBase).let { base -> base.findViewByIdCached(base, R.id.wheelview) }
