/*
 * Gives any View appTitle and webview properties that search that view's own hierarchy by id on
 * every read, with nothing cached here.
 */
package kotlinx.android.synthetic.main.activity_novice.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

val View.webview
    get() = findViewById<X5WebView>(R.id.webview)
