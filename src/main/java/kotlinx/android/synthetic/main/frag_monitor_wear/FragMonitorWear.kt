/*
 * Lets an Activity or Fragment fetch its webview as an X5WebView: the receiver is cast to
 * AndroidExtensionsBase, so it must be of that type, and findViewByIdCached is called with that
 * receiver and R.id.webview.
 */
package kotlinx.android.synthetic.main.frag_monitor_wear

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.webview
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

public val Activity.webview
    get() = (this as AndroidExtensionsBase).findViewByIdCached<X5WebView>(this, R.id.webview)

public val Fragment.webview
    get() = (this as AndroidExtensionsBase).findViewByIdCached<X5WebView>(this, R.id.webview)
