/*
 * Exposes five views of the pop_advise layout as properties on Activity and Fragment. Each id has
 * a private inline getter on AndroidExtensionsBase that asks findViewByIdCached for the view with
 * its widget type, plus two public wrappers that cast their receiver and delegate to it.
 */
package kotlinx.android.synthetic.main.pop_advise

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Being private and inline, this getter is the only place naming the id and view type, while the
 * lookup is inlined into both public wrappers.
 */
private inline val AndroidExtensionsBase.parent_advise
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.parent_advise)

/**
 * The as cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, and the Fragment wrappers follow the same rule.
 */
public val Activity.parent_advise
    get() = (this as AndroidExtensionsBase).parent_advise

public val Fragment.parent_advise
    get() = (this as AndroidExtensionsBase).parent_advise

private inline val AndroidExtensionsBase.ar_pop
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_pop)

public val Activity.ar_pop
    get() = (this as AndroidExtensionsBase).ar_pop

public val Fragment.ar_pop
    get() = (this as AndroidExtensionsBase).ar_pop

private inline val AndroidExtensionsBase.iv_pop_advise
    get() = findViewByIdCached<ImageView>(this, R.id.iv_pop_advise)

public val Activity.iv_pop_advise
    get() = (this as AndroidExtensionsBase).iv_pop_advise

public val Fragment.iv_pop_advise
    get() = (this as AndroidExtensionsBase).iv_pop_advise

private inline val AndroidExtensionsBase.tv_popAdvise_title
    get() = findViewByIdCached<TextView>(this, R.id.tv_popAdvise_title)

public val Activity.tv_popAdvise_title
    get() = (this as AndroidExtensionsBase).tv_popAdvise_title

public val Fragment.tv_popAdvise_title
    get() = (this as AndroidExtensionsBase).tv_popAdvise_title

private inline val AndroidExtensionsBase.tv_pop_advise
    get() = findViewByIdCached<TextView>(this, R.id.tv_pop_advise)

public val Activity.tv_pop_advise
    get() = (this as AndroidExtensionsBase).tv_pop_advise

public val Fragment.tv_pop_advise
    get() = (this as AndroidExtensionsBase).tv_pop_advise
