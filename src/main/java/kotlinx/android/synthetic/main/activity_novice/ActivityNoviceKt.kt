/*
 * Exposes the appTitle and webview views as Activity and Fragment properties, each casting its
 * receiver to AndroidExtensionsBase and delegating to a private getter that calls
 * findViewByIdCached with the matching R.id.
 */
package kotlinx.android.synthetic.main.activity_novice

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase.
 */
val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private val AndroidExtensionsBase.webview
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

val Activity.webview
    get() = (this as AndroidExtensionsBase).webview

val Fragment.webview
    get() = (this as AndroidExtensionsBase).webview
