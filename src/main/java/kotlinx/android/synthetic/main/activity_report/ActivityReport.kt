/*
 * Exposes webview to an Activity or Fragment by casting it to AndroidExtensionsBase and calling
 * findViewByIdCached. A receiver that does not implement that base throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_report

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

private inline val AndroidExtensionsBase.webview get() = findViewByIdCached<X5WebView>(this, R.id.webview)
public val Activity.webview get() = (this as AndroidExtensionsBase).webview
public val Fragment.webview get() = (this as AndroidExtensionsBase).webview
