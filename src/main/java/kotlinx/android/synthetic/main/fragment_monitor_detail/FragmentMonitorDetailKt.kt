/*
 * Exposes the layout's webview as an X5WebView property on Activity and Fragment, with both
 * resolving through one shared private getter.
 */
package kotlinx.android.synthetic.main.fragment_monitor_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

/**
 * Calls the findViewByIdCached helper from AndroidExtensionsBase with R.id.webview, so the
 * Activity and Fragment getters share a single lookup path.
 */
private inline val AndroidExtensionsBase.webview
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase, and
 * the Fragment getter below has the same precondition.
 */
public val Activity.webview
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview
    get() = (this as AndroidExtensionsBase).webview
