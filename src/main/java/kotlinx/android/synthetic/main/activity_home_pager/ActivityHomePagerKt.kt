/*
 * Gives Activity and Fragment typed access to five views: an AutoRelativeLayout, an ImageView, two
 * TextViews and a Button. Every public getter casts its receiver to AndroidExtensionsBase, which
 * throws ClassCastException when the host does not implement it. It then reads a private property
 * that calls findViewByIdCached with the matching id.
 */
package kotlinx.android.synthetic.main.activity_home_pager

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The Activity and Fragment forms below share this getter, so the lookup for R.id.ar_title lives
 * in one place.
 */
private val AndroidExtensionsBase.ar_title: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_title)

public val Activity.ar_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_title

public val Fragment.ar_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_title

private val AndroidExtensionsBase.iv_home: ImageView
    get() = findViewByIdCached(this, R.id.iv_home)

public val Activity.iv_home: ImageView
    get() = (this as AndroidExtensionsBase).iv_home

public val Fragment.iv_home: ImageView
    get() = (this as AndroidExtensionsBase).iv_home

private val AndroidExtensionsBase.tv_home_title: TextView
    get() = findViewByIdCached(this, R.id.tv_home_title)

public val Activity.tv_home_title: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title

public val Fragment.tv_home_title: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title

/**
 * tv_home_title2 has its own id, distinct from tv_home_title, so the two getters return separate
 * TextViews.
 */
private val AndroidExtensionsBase.tv_home_title2: TextView
    get() = findViewByIdCached(this, R.id.tv_home_title2)

public val Activity.tv_home_title2: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title2

public val Fragment.tv_home_title2: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title2

private val AndroidExtensionsBase.bt_startWear: Button
    get() = findViewByIdCached(this, R.id.bt_startWear)

public val Activity.bt_startWear: Button
    get() = (this as AndroidExtensionsBase).bt_startWear

public val Fragment.bt_startWear: Button
    get() = (this as AndroidExtensionsBase).bt_startWear
