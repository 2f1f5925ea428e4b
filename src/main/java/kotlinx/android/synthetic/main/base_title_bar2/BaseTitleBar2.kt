/*
 * Exposes the views of a second title bar layout, whose ids end in 2, as properties on Activity
 * and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and hands that
 * receiver and the id to findViewByIdCached. The cast succeeds only for receivers that implement
 * that interface; any other receiver throws ClassCastException. The private variants call the same
 * method directly on an AndroidExtensionsBase. Nothing is stored here.
 */
package kotlinx.android.synthetic.main.base_title_bar2

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Typed AutoRelativeLayout, as are the other container views here except rl_next_button2, so
 * callers get that class without casting it themselves.
 */
private val AndroidExtensionsBase.rl_title2: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title2)

val Activity.rl_title2: AutoRelativeLayout
    get() {
        // The cast is checked only at runtime, because Activity itself does not declare
        // AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title2)
    }

val Fragment.rl_title2: AutoRelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        // The Fragment itself, not its activity, is the owner passed to findViewByIdCached.
        return base.findViewByIdCached(base, R.id.rl_title2)
    }

private val AndroidExtensionsBase.rl_title_bg2: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title_bg2)

val Activity.rl_title_bg2: AutoRelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title_bg2)
    }

val Fragment.rl_title_bg2: AutoRelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title_bg2)
    }

private val AndroidExtensionsBase.rl_back_button2: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_back_button2)

val Activity.rl_back_button2: AutoRelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_back_button2)
    }

val Fragment.rl_back_button2: AutoRelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_back_button2)
    }

private val AndroidExtensionsBase.title_leftIco2: ImageView
    get() = findViewByIdCached(this, R.id.title_leftIco2)

val Activity.title_leftIco2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_leftIco2)
    }

val Fragment.title_leftIco2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_leftIco2)
    }

private val AndroidExtensionsBase.tv_title2: TextView
    get() = findViewByIdCached(this, R.id.tv_title2)

val Activity.tv_title2: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title2)
    }

val Fragment.tv_title2: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title2)
    }

/**
 * Unlike the other containers in this layout, the next button is returned as a plain
 * RelativeLayout.
 */
private val AndroidExtensionsBase.rl_next_button2: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_next_button2)

val Activity.rl_next_button2: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_next_button2)
    }

val Fragment.rl_next_button2: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_next_button2)
    }

private val AndroidExtensionsBase.iv_title_right2: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_right2)

val Activity.iv_title_right2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_right2)
    }

val Fragment.iv_title_right2: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_right2)
    }

private val AndroidExtensionsBase.tv_title_right2: TextView
    get() = findViewByIdCached(this, R.id.tv_title_right2)

val Activity.tv_title_right2: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_right2)
    }

val Fragment.tv_title_right2: TextView
    get() {
        val base = this as AndroidExtensionsBase
        // This is the last of eight Activity and Fragment pairs; a new view in this layout needs a
        // private variant and both public getters in the same shape.
        return base.findViewByIdCached(base, R.id.tv_title_right2)
    }
