/*
 * Lets an Activity or Fragment reach the two AutoRelativeLayout entries, add_jianhuren and
 * add_bei_jianhuren, by id. The public getters cast the receiver to AndroidExtensionsBase and
 * defer to private inline getters that call findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_add_jh_and_bjh

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

private inline val AndroidExtensionsBase.add_jianhuren: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.add_jianhuren)

public val Activity.add_jianhuren: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).add_jianhuren

/**
 * A Fragment that is not an AndroidExtensionsBase fails this cast with ClassCastException.
 */
public val Fragment.add_jianhuren: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).add_jianhuren

private inline val AndroidExtensionsBase.add_bei_jianhuren: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.add_bei_jianhuren)

public val Activity.add_bei_jianhuren: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).add_bei_jianhuren

public val Fragment.add_bei_jianhuren: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).add_bei_jianhuren
