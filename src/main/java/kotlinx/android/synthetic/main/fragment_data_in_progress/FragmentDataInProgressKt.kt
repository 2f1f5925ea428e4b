/*
 * Does the same web view access for the in-progress layout. The Activity and Fragment getters cast
 * the receiver to AndroidExtensionsBase and both use one private findViewByIdCached lookup.
 */
package kotlinx.android.synthetic.main.fragment_data_in_progress

import android.app.Activity

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

private inline val AndroidExtensionsBase.webview: X5WebView
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

public val Activity.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview
