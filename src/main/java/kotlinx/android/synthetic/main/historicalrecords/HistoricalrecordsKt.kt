/*
 * Lets an Activity or Fragment holding the history layout reach eight views: two
 * AutoRelativeLayouts, a RelativeLayout, a CircleImageView, three TextViews and a
 * RefereshListView. Every public getter casts its receiver to AndroidExtensionsBase, passes it and
 * the view id to findViewByIdCached, and casts the result to the declared widget class. Each
 * property comes in three forms: a private AndroidExtensionsBase form and inline Activity and
 * Fragment forms that repeat the same lookup. Because the getters are inline, callers receive the
 * lookup body directly.
 */
package kotlinx.android.synthetic.main.historicalrecords

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The inline getters may only use public API, so they cannot reach this private form and copy its
 * lookup instead.
 */
private val AndroidExtensionsBase.ar_historicalrecord_title: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_historicalrecord_title) as com.zhy.autolayout.AutoRelativeLayout

public val Activity.ar_historicalrecord_title: AutoRelativeLayout
    inline get() {
        // The cast to AndroidExtensionsBase throws ClassCastException when the Activity is not of
        // that type, before any lookup happens.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_historicalrecord_title) as com.zhy.autolayout.AutoRelativeLayout
    }

/**
 * The Fragment form runs the same lookup and differs only in receiver type, so if the id or class
 * changes, both forms must change together.
 */
public val Fragment.ar_historicalrecord_title: AutoRelativeLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_historicalrecord_title) as com.zhy.autolayout.AutoRelativeLayout
    }

private val AndroidExtensionsBase.tv_home_title: TextView
    get() = findViewByIdCached(this, R.id.tv_home_title) as android.widget.TextView

public val Activity.tv_home_title: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_home_title) as android.widget.TextView
    }

public val Fragment.tv_home_title: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_home_title) as android.widget.TextView
    }

/**
 * Declared as a plain RelativeLayout, unlike the AutoRelativeLayout properties beside it; the cast
 * must match the class used in the layout, or a read throws ClassCastException.
 */
private val AndroidExtensionsBase.ar_history_circle: RelativeLayout
    get() = findViewByIdCached(this, R.id.ar_history_circle) as android.widget.RelativeLayout

public val Activity.ar_history_circle: RelativeLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_history_circle) as android.widget.RelativeLayout
    }

public val Fragment.ar_history_circle: RelativeLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_history_circle) as android.widget.RelativeLayout
    }

private val AndroidExtensionsBase.ar_history: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_history) as com.zhy.autolayout.AutoRelativeLayout

public val Activity.ar_history: AutoRelativeLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_history) as com.zhy.autolayout.AutoRelativeLayout
    }

public val Fragment.ar_history: AutoRelativeLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_history) as com.zhy.autolayout.AutoRelativeLayout
    }

/**
 * CircleImageView is this app's own view class, so the view in the layout must be that class or a
 * subclass for the cast to pass.
 */
private val AndroidExtensionsBase.ci_history: CircleImageView
    get() = findViewByIdCached(this, R.id.ci_history) as com.pelnefen.android.bloodsugar.view.CircleImageView

public val Activity.ci_history: CircleImageView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ci_history) as com.pelnefen.android.bloodsugar.view.CircleImageView
    }

public val Fragment.ci_history: CircleImageView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ci_history) as com.pelnefen.android.bloodsugar.view.CircleImageView
    }

private val AndroidExtensionsBase.tv_history_name: TextView
    get() = findViewByIdCached(this, R.id.tv_history_name) as android.widget.TextView

public val Activity.tv_history_name: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_history_name) as android.widget.TextView
    }

public val Fragment.tv_history_name: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_history_name) as android.widget.TextView
    }

private val AndroidExtensionsBase.tv_history_info: TextView
    get() = findViewByIdCached(this, R.id.tv_history_info) as android.widget.TextView

public val Activity.tv_history_info: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_history_info) as android.widget.TextView
    }

public val Fragment.tv_history_info: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_history_info) as android.widget.TextView
    }

/**
 * Cast to RefereshListView, the app's own list class; if the layout used a plain ListView here,
 * every read would throw.
 */
private val AndroidExtensionsBase.lv_history: RefereshListView
    get() = findViewByIdCached(this, R.id.lv_history) as com.pelnefen.android.bloodsugar.view.RefereshListView

public val Activity.lv_history: RefereshListView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.lv_history) as com.pelnefen.android.bloodsugar.view.RefereshListView
    }

/**
 * Because the getter is inline, its body is compiled into each caller, so a change to this id or
 * type takes effect only after those callers are recompiled.
 */
public val Fragment.lv_history: RefereshListView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.lv_history) as com.pelnefen.android.bloodsugar.view.RefereshListView
    }
