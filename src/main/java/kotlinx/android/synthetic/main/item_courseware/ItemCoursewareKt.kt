/*
 * Exposes one image view and two text views as properties on both Activity and Fragment receivers.
 * Each public property casts its receiver to AndroidExtensionsBase and delegates to a private
 * inline getter. That getter calls findViewByIdCached with the same object as owner and the
 * matching R.id. The receiver must therefore implement AndroidExtensionsBase before any property
 * is read.
 */
package kotlinx.android.synthetic.main.item_courseware

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

// Views are looked up through the owner's cache
private inline val AndroidExtensionsBase.iv_courseware_titleImage
    get() = findViewByIdCached<ImageView>(this, R.id.iv_courseware_titleImage)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.iv_courseware_titleImage
    get() = (this as AndroidExtensionsBase).iv_courseware_titleImage

public val Fragment.iv_courseware_titleImage
    get() = (this as AndroidExtensionsBase).iv_courseware_titleImage

private inline val AndroidExtensionsBase.tv_courseware_coursewareTitle
    get() = findViewByIdCached<TextView>(this, R.id.tv_courseware_coursewareTitle)

public val Activity.tv_courseware_coursewareTitle
    get() = (this as AndroidExtensionsBase).tv_courseware_coursewareTitle

public val Fragment.tv_courseware_coursewareTitle
    get() = (this as AndroidExtensionsBase).tv_courseware_coursewareTitle

private inline val AndroidExtensionsBase.tv_courseware_createdTime
    get() = findViewByIdCached<TextView>(this, R.id.tv_courseware_createdTime)

public val Activity.tv_courseware_createdTime
    get() = (this as AndroidExtensionsBase).tv_courseware_createdTime

public val Fragment.tv_courseware_createdTime
    get() = (this as AndroidExtensionsBase).tv_courseware_createdTime
