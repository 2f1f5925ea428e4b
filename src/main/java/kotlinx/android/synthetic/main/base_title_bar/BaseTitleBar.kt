/*
 * Exposes the eight views of the title bar layout as properties on Activity and Fragment. Each
 * public getter casts its receiver to AndroidExtensionsBase and passes that same receiver, with
 * the resource id, to findViewByIdCached. An Activity or Fragment that reads these must implement
 * that interface, or the cast throws ClassCastException. The private AndroidExtensionsBase
 * variants make the same call directly on a receiver that already has that type. Nothing is stored
 * in this file; any state behind findViewByIdCached belongs to the receiver.
 */
package kotlinx.android.synthetic.main.base_title_bar

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Resolves the same id as the Activity and Fragment getters below, without a cast, because the
 * receiver already has the interface type.
 */
private val AndroidExtensionsBase.rl_title: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title)

val Activity.rl_title: RelativeLayout
    get() {
        // Activity does not itself declare AndroidExtensionsBase, so the compiler accepts any
        // Activity here and the type is checked only at runtime, on the first read.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title)
    }

val Fragment.rl_title: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        // Same lookup as for Activity; the Fragment instance, not its host Activity, is both the
        // call target and the owner argument.
        return base.findViewByIdCached(base, R.id.rl_title)
    }

private val AndroidExtensionsBase.rl_title_bg: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_title_bg)

val Activity.rl_title_bg: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title_bg)
    }

val Fragment.rl_title_bg: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_title_bg)
    }

private val AndroidExtensionsBase.rl_back_button: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_back_button)

val Activity.rl_back_button: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_back_button)
    }

val Fragment.rl_back_button: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_back_button)
    }

private val AndroidExtensionsBase.title_leftIco: ImageView
    get() = findViewByIdCached(this, R.id.title_leftIco)

val Activity.title_leftIco: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_leftIco)
    }

val Fragment.title_leftIco: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_leftIco)
    }

private val AndroidExtensionsBase.tv_txt_title: TextView
    get() = findViewByIdCached(this, R.id.tv_txt_title)

val Activity.tv_txt_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_txt_title)
    }

val Fragment.tv_txt_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_txt_title)
    }

/**
 * Each view follows the same three-part shape: one private variant and two public getters, all
 * using the same id.
 */
private val AndroidExtensionsBase.rl_next_button: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_next_button)

val Activity.rl_next_button: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_next_button)
    }

val Fragment.rl_next_button: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rl_next_button)
    }

private val AndroidExtensionsBase.iv_title_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_right)

val Activity.iv_title_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_right)
    }

val Fragment.iv_title_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_right)
    }

private val AndroidExtensionsBase.tv_title_right: TextView
    get() = findViewByIdCached(this, R.id.tv_title_right)

val Activity.tv_title_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_right)
    }

/**
 * Like every Fragment getter in this file, this goes through the cast, so a Fragment that does not
 * implement AndroidExtensionsBase fails here even if its view contains tv_title_right.
 */
val Fragment.tv_title_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_right)
    }
