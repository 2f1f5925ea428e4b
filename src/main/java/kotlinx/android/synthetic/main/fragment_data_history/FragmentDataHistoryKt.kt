/*
 * Exposes the history layout's web view on Activity and Fragment. Both public getters cast the
 * receiver and share one private findViewByIdCached lookup by id.
 */
package kotlinx.android.synthetic.main.fragment_data_history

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
