/*
 * Gives Activity and Fragment accessors for the three views of the registthree item. Each id has a
 * private getter on AndroidExtensionsBase that passes the receiver and id to findViewByIdCached.
 * Two public getters, one for Activity and one for Fragment, cast their receiver to that interface
 * and delegate to it.
 */
package kotlinx.android.synthetic.main.item_registthree

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

private val AndroidExtensionsBase.ar_rt_title
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_rt_title)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.ar_rt_title
    get() = (this as AndroidExtensionsBase).ar_rt_title

public val Fragment.ar_rt_title
    get() = (this as AndroidExtensionsBase).ar_rt_title

private val AndroidExtensionsBase.tv_rt_title
    get() = findViewByIdCached<TextView>(this, R.id.tv_rt_title)

public val Activity.tv_rt_title
    get() = (this as AndroidExtensionsBase).tv_rt_title

public val Fragment.tv_rt_title
    get() = (this as AndroidExtensionsBase).tv_rt_title

private val AndroidExtensionsBase.tv_rt_content
    get() = findViewByIdCached<TextView>(this, R.id.tv_rt_content)

public val Activity.tv_rt_content
    get() = (this as AndroidExtensionsBase).tv_rt_content

public val Fragment.tv_rt_content
    get() = (this as AndroidExtensionsBase).tv_rt_content
