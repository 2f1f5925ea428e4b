/*
 * Provides properties for six views of a layout on Activity and on Fragment: a title bar, two
 * containers, an X5WebView, a button and a text label. Every public accessor casts its receiver to
 * AndroidExtensionsBase and reads a private inline property. That property hands the receiver and
 * the view's resource id to findViewByIdCached. Nothing here holds state of its own.
 */
package kotlinx.android.synthetic.main.activity_my_device

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * This appTitle lives in a different package from the contact layout's property of the same name,
 * and both resolve R.id.appTitle against whichever receiver they are read from.
 */
private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Throws ClassCastException if the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.layout_wear
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_wear)

public val Activity.layout_wear
    get() = (this as AndroidExtensionsBase).layout_wear

public val Fragment.layout_wear
    get() = (this as AndroidExtensionsBase).layout_wear

private inline val AndroidExtensionsBase.layout_webview
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_webview)

public val Activity.layout_webview
    get() = (this as AndroidExtensionsBase).layout_webview

public val Fragment.layout_webview
    get() = (this as AndroidExtensionsBase).layout_webview

/**
 * Typed as X5WebView, so callers reach that class's members without casting the result themselves.
 */
private inline val AndroidExtensionsBase.webview
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

public val Activity.webview
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview
    get() = (this as AndroidExtensionsBase).webview

private inline val AndroidExtensionsBase.btn_unbind
    get() = findViewByIdCached<Button>(this, R.id.btn_unbind)

public val Activity.btn_unbind
    get() = (this as AndroidExtensionsBase).btn_unbind

public val Fragment.btn_unbind
    get() = (this as AndroidExtensionsBase).btn_unbind

private inline val AndroidExtensionsBase.tv_no_wear
    get() = findViewByIdCached<TextView>(this, R.id.tv_no_wear)

public val Activity.tv_no_wear
    get() = (this as AndroidExtensionsBase).tv_no_wear

/**
 * Like every Fragment accessor here, reading this from a Fragment that lacks AndroidExtensionsBase
 * throws ClassCastException.
 */
public val Fragment.tv_no_wear
    get() = (this as AndroidExtensionsBase).tv_no_wear
