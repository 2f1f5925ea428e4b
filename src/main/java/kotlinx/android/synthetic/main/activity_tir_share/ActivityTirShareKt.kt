/*
 * Exposes the title bar, web view and two share buttons of the TIR share layout as Activity and
 * Fragment properties. Each public getter casts its receiver to AndroidExtensionsBase, which must
 * hold or the cast throws. It then resolves the view through a private inline getter that calls
 * findViewByIdCached with the view id. The public getters take their inferred type from that
 * private getter.
 */
package kotlinx.android.synthetic.main.activity_tir_share

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The user-agreement package also declares webview, but types it as WebView instead of X5WebView.
 * The import a caller chooses decides which type and id lookup it gets.
 */
private inline val AndroidExtensionsBase.webview
    get() = findViewByIdCached<X5WebView>(this, R.id.webview)

public val Activity.webview
    get() = (this as AndroidExtensionsBase).webview

public val Fragment.webview
    get() = (this as AndroidExtensionsBase).webview

private inline val AndroidExtensionsBase.btn_share_frient
    get() = findViewByIdCached<Button>(this, R.id.btn_share_frient)

public val Activity.btn_share_frient
    get() = (this as AndroidExtensionsBase).btn_share_frient

public val Fragment.btn_share_frient
    get() = (this as AndroidExtensionsBase).btn_share_frient

private inline val AndroidExtensionsBase.btn_share_moments
    get() = findViewByIdCached<Button>(this, R.id.btn_share_moments)

public val Activity.btn_share_moments
    get() = (this as AndroidExtensionsBase).btn_share_moments

public val Fragment.btn_share_moments
    get() = (this as AndroidExtensionsBase).btn_share_moments
