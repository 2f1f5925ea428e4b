/*
 * Exposes the news screen's title bar and X5WebView on Activity and Fragment through
 * findViewByIdCached, after casting the receiver to AndroidExtensionsBase. The Activity getters
 * return non-null types, while the Fragment getters and the private base variants stay nullable.
 */
package kotlinx.android.synthetic.main.activity_news

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.appTitle: AppTitle?
    get() = findViewByIdCached(this, R.id.appTitle) as AppTitle?
public val Activity.appTitle: AppTitle
    get() {
        // If no view has R.id.appTitle, the cast to the non-null AppTitle throws, so callers need
        // no null check.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
    }
public val Fragment.appTitle: AppTitle?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle?
    }
private val AndroidExtensionsBase.webview: X5WebView?
    get() = findViewByIdCached(this, R.id.webview) as X5WebView?
public val Activity.webview: X5WebView
    get() {
        val base = this as AndroidExtensionsBase
        // The view under R.id.webview must be an X5WebView, or the cast throws (so does a missing
        // view).
        return base.findViewByIdCached(base, R.id.webview) as X5WebView
    }
public val Fragment.webview: X5WebView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.webview) as X5WebView?
    }
