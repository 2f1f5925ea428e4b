/*
 * Exposes the title bar and web view of the user-agreement layout on Activity and Fragment. Each
 * getter casts its receiver to AndroidExtensionsBase and looks the view up by id through
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_user_agreement

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle

private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Typed as plain WebView, while the share-layout package's webview property returns X5WebView.
 */
private inline val AndroidExtensionsBase.webview
    get() = findViewByIdCached<WebView>(this, R.id.webview)

public val Activity.webview
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview
    get() = (this as AndroidExtensionsBase).webview
