/*
 * Exposes the guardian screen's layout, header text and list as properties on Activity and
 * Fragment, each looked up by id through findViewByIdCached on the receiver viewed as
 * AndroidExtensionsBase. Each public getter casts its receiver to that type first, so it only
 * works on an Activity or Fragment that implements it; otherwise the cast throws before any
 * lookup.
 */
package kotlinx.android.synthetic.main.activity_my_guardian

import android.app.Activity
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Private variant for receivers already typed as AndroidExtensionsBase, so no receiver cast is
 * needed; it is visible only within this file.
 */
private val AndroidExtensionsBase.ar_myGuardian: AutoRelativeLayout?
    get() = findViewByIdCached(this, R.id.ar_myGuardian) as AutoRelativeLayout?
public val Activity.ar_myGuardian: AutoRelativeLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_myGuardian) as AutoRelativeLayout?
    }
public val Fragment.ar_myGuardian: AutoRelativeLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_myGuardian) as AutoRelativeLayout?
    }
private val AndroidExtensionsBase.tv_headerView: TextView?
    get() = findViewByIdCached(this, R.id.tv_headerView) as TextView?
public val Activity.tv_headerView: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_headerView) as TextView?
    }
public val Fragment.tv_headerView: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_headerView) as TextView?
    }
private val AndroidExtensionsBase.lv_myGuardian: ListView?
    get() = findViewByIdCached(this, R.id.lv_myGuardian) as ListView?
public val Activity.lv_myGuardian: ListView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.lv_myGuardian) as ListView
    }
public val Fragment.lv_myGuardian: ListView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.lv_myGuardian) as ListView?
    }
