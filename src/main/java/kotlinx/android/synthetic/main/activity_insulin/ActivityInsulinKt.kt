/*
 * Gives Activity and Fragment receivers typed access to the appTitle and webview views of the
 * insulin layout: each public property casts its receiver to AndroidExtensionsBase and reads a
 * private property that calls findViewByIdCached with the matching id.
 */
package kotlinx.android.synthetic.main.activity_insulin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() = findViewByIdCached(this, R.id.appTitle)
private val AndroidExtensionsBase.webview: com.pelnefen.android.bloodsugar.view.X5WebView
    get() = findViewByIdCached(this, R.id.webview)
public val Activity.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        // The cast is required, since without it the receiver stays typed Activity and this getter
        // would call itself; an Activity lacking AndroidExtensionsBase throws ClassCastException
        // instead.
        return (this as AndroidExtensionsBase).appTitle
    }
public val Activity.webview: com.pelnefen.android.bloodsugar.view.X5WebView
    get() {
        return (this as AndroidExtensionsBase).webview
    }
public val Fragment.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        return (this as AndroidExtensionsBase).appTitle
    }
public val Fragment.webview: com.pelnefen.android.bloodsugar.view.X5WebView
    get() {
        return (this as AndroidExtensionsBase).webview
    }
