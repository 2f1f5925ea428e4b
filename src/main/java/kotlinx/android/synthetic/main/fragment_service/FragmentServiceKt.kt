/*
 * Exposes the layout's five TextViews as properties on Activity and Fragment. Each id has a
 * private inline getter on AndroidExtensionsBase that calls findViewByIdCached with its R.id
 * constant. The public getters cast the receiver to AndroidExtensionsBase and then delegate to
 * that private getter.
 */
package kotlinx.android.synthetic.main.fragment_service

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Being private and inline, this getter is copied into the public getters below, and only they are
 * visible outside the file.
 */
private inline val AndroidExtensionsBase.tv_shopping
    get() = findViewByIdCached<TextView>(this, R.id.tv_shopping)

/**
 * The cast throws ClassCastException when the receiver does not implement AndroidExtensionsBase.
 * The same holds for every public getter in this file.
 */
public val Activity.tv_shopping
    get() = (this as AndroidExtensionsBase).tv_shopping

public val Fragment.tv_shopping
    get() = (this as AndroidExtensionsBase).tv_shopping

private inline val AndroidExtensionsBase.tv_doctor
    get() = findViewByIdCached<TextView>(this, R.id.tv_doctor)

public val Activity.tv_doctor
    get() = (this as AndroidExtensionsBase).tv_doctor

public val Fragment.tv_doctor
    get() = (this as AndroidExtensionsBase).tv_doctor

private inline val AndroidExtensionsBase.tv_bbs
    get() = findViewByIdCached<TextView>(this, R.id.tv_bbs)

public val Activity.tv_bbs
    get() = (this as AndroidExtensionsBase).tv_bbs

public val Fragment.tv_bbs
    get() = (this as AndroidExtensionsBase).tv_bbs

private inline val AndroidExtensionsBase.tv_news
    get() = findViewByIdCached<TextView>(this, R.id.tv_news)

public val Activity.tv_news
    get() = (this as AndroidExtensionsBase).tv_news

public val Fragment.tv_news
    get() = (this as AndroidExtensionsBase).tv_news

/**
 * This follows the same three-getter pattern as the ids above. A new id needs all three: the
 * private getter, the Activity getter and the Fragment getter.
 */
private inline val AndroidExtensionsBase.tv_kefu
    get() = findViewByIdCached<TextView>(this, R.id.tv_kefu)

public val Activity.tv_kefu
    get() = (this as AndroidExtensionsBase).tv_kefu

public val Fragment.tv_kefu
    get() = (this as AndroidExtensionsBase).tv_kefu
