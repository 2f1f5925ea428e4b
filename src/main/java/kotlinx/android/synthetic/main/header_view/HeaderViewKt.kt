/*
 * Gives Activities and Fragments typed access to four header views: a FrameLayout, a ProgressBar,
 * an ImageView and a TextView. Each public getter casts its receiver to AndroidExtensionsBase,
 * passes that base and the view id to findViewByIdCached, and casts the result to the declared
 * widget class. The getters are inline, so this lookup is copied into every caller.
 */
package kotlinx.android.synthetic.main.header_view

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Private, so the public inline getters below may not call it; Kotlin forbids public inline bodies
 * from using private declarations, which is why they repeat the lookup.
 */
private val AndroidExtensionsBase.fl_header: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_header) as android.widget.FrameLayout

public val Activity.fl_header: FrameLayout
    inline get() {
        // Throws ClassCastException if this Activity is not an AndroidExtensionsBase; the receiver
        // is both the base and the first argument.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_header) as android.widget.FrameLayout
    }

/**
 * Runs the same lookup for a Fragment, which must also be an AndroidExtensionsBase or the cast
 * fails.
 */
public val Fragment.fl_header: FrameLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_header) as android.widget.FrameLayout
    }

private val AndroidExtensionsBase.pb_header: ProgressBar
    get() = findViewByIdCached(this, R.id.pb_header) as android.widget.ProgressBar

public val Activity.pb_header: ProgressBar
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pb_header) as android.widget.ProgressBar
    }

public val Fragment.pb_header: ProgressBar
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pb_header) as android.widget.ProgressBar
    }

private val AndroidExtensionsBase.iv_arrow_header: ImageView
    get() = findViewByIdCached(this, R.id.iv_arrow_header) as android.widget.ImageView

public val Activity.iv_arrow_header: ImageView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_arrow_header) as android.widget.ImageView
    }

public val Fragment.iv_arrow_header: ImageView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_arrow_header) as android.widget.ImageView
    }

private val AndroidExtensionsBase.tv_state_header: TextView
    get() = findViewByIdCached(this, R.id.tv_state_header) as android.widget.TextView

public val Activity.tv_state_header: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_state_header) as android.widget.TextView
    }

/**
 * A null result or a view that is not a TextView makes this cast throw.
 */
public val Fragment.tv_state_header: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_state_header) as android.widget.TextView
    }
