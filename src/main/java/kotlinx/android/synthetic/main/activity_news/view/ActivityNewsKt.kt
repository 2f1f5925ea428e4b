/*
 * Gives any View nullable appTitle and webview lookups by id, resolved with findViewById over the
 * receiver and its descendants.
 */
package kotlinx.android.synthetic.main.activity_news.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?
public val View.webview: X5WebView?
    get() = findViewById(R.id.webview) as X5WebView?
