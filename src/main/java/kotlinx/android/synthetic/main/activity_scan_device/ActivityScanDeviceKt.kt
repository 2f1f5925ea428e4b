/*
 * Accessors for the scan-device layout's views, each declared three ways: a private one on an
 * AndroidExtensionsBase receiver, and public inline ones on Activity and Fragment. The public ones
 * cast the receiver to AndroidExtensionsBase and then pass that same receiver and the resource id
 * to findViewByIdCached. So the Activity or Fragment must also be an AndroidExtensionsBase, or
 * every read throws ClassCastException before any lookup happens. Each accessor names one id and
 * one view class, and the property's type is that class.
 */
package kotlinx.android.synthetic.main.activity_scan_device

import android.app.Activity
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * This file-private variant calls findViewByIdCached directly, because its receiver is already
 * typed as AndroidExtensionsBase, and it passes that receiver as the first argument.
 */
private val AndroidExtensionsBase.appTitle get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Being public and inline, this body is copied into each caller and may reach only public members,
 * so it repeats the cast and call instead of using the private property above.
 */
inline val Activity.appTitle get() = (this as AndroidExtensionsBase).findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The same cast applies to a Fragment, which must itself be an AndroidExtensionsBase for the read
 * to succeed.
 */
inline val Fragment.appTitle get() = (this as AndroidExtensionsBase).findViewByIdCached<AppTitle>(this, R.id.appTitle)

private val AndroidExtensionsBase.layout_content get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_content)

inline val Activity.layout_content get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_content)

inline val Fragment.layout_content get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_content)

/**
 * The bare id tv is looked up as a TextView, and that type parameter fixes the property's static
 * type for callers.
 */
private val AndroidExtensionsBase.tv get() = findViewByIdCached<TextView>(this, R.id.tv)

inline val Activity.tv get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv)

inline val Fragment.tv get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv)

private val AndroidExtensionsBase.layout_device get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_device)

inline val Activity.layout_device get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_device)

inline val Fragment.layout_device get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.layout_device)

private val AndroidExtensionsBase.lv_scan get() = findViewByIdCached<ListView>(this, R.id.lv_scan)

inline val Activity.lv_scan get() = (this as AndroidExtensionsBase).findViewByIdCached<ListView>(this, R.id.lv_scan)

inline val Fragment.lv_scan get() = (this as AndroidExtensionsBase).findViewByIdCached<ListView>(this, R.id.lv_scan)

private val AndroidExtensionsBase.tv_nodevice get() = findViewByIdCached<TextView>(this, R.id.tv_nodevice)

inline val Activity.tv_nodevice get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_nodevice)

inline val Fragment.tv_nodevice get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_nodevice)

private val AndroidExtensionsBase.tv_notfounddevice get() = findViewByIdCached<TextView>(this, R.id.tv_notfounddevice)

inline val Activity.tv_notfounddevice get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_notfounddevice)

inline val Fragment.tv_notfounddevice get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_notfounddevice)

private val AndroidExtensionsBase.bt_connect get() = findViewByIdCached<Button>(this, R.id.bt_connect)

inline val Activity.bt_connect get() = (this as AndroidExtensionsBase).findViewByIdCached<Button>(this, R.id.bt_connect)

inline val Fragment.bt_connect get() = (this as AndroidExtensionsBase).findViewByIdCached<Button>(this, R.id.bt_connect)

private val AndroidExtensionsBase.loading get() = findViewByIdCached<AutoLinearLayout>(this, R.id.loading)

inline val Activity.loading get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.loading)

inline val Fragment.loading get() = (this as AndroidExtensionsBase).findViewByIdCached<AutoLinearLayout>(this, R.id.loading)

private val AndroidExtensionsBase.webview get() = findViewByIdCached<X5WebView>(this, R.id.webview)

inline val Activity.webview get() = (this as AndroidExtensionsBase).findViewByIdCached<X5WebView>(this, R.id.webview)

/**
 * This is the last accessor. Extension properties cannot hold state, so every read goes through
 * findViewByIdCached again rather than keeping a result here.
 */
inline val Fragment.webview get() = (this as AndroidExtensionsBase).findViewByIdCached<X5WebView>(this, R.id.webview)
