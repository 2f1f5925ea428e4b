/*
 * Adds appTitle and webview properties to Activity and Fragment. Each public getter casts its
 * receiver to AndroidExtensionsBase and hands off to a private getter, which calls
 * findViewByIdCached with the matching id.
 */
package kotlinx.android.synthetic.main.activity_h5_event_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached(this, R.id.appTitle)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private val AndroidExtensionsBase.webview: X5WebView
    get() = findViewByIdCached(this, R.id.webview)

public val Activity.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview
