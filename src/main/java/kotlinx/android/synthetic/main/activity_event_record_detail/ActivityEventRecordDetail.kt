/*
 * Gives Activity and Fragment receivers typed access to three widgets, with each id resolved in a
 * private inline helper on AndroidExtensionsBase through findViewByIdCached. The public getters
 * cast the receiver to AndroidExtensionsBase, so a host class that does not implement it fails
 * with ClassCastException on first access.
 */
package kotlinx.android.synthetic.main.activity_event_record_detail

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoFrameLayout

/**
 * Because it is inlined into both public getters, the id and widget class for each widget appear
 * in only one place.
 */
private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.framelayout
    get() = findViewByIdCached<AutoFrameLayout>(this, R.id.framelayout)

public val Activity.framelayout
    get() = (this as AndroidExtensionsBase).framelayout

public val Fragment.framelayout
    get() = (this as AndroidExtensionsBase).framelayout

private inline val AndroidExtensionsBase.btn_add
    get() = findViewByIdCached<Button>(this, R.id.btn_add)

public val Activity.btn_add
    get() = (this as AndroidExtensionsBase).btn_add

public val Fragment.btn_add
    get() = (this as AndroidExtensionsBase).btn_add
