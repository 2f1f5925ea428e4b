/*
 * Finds appTitle and webview inside any View receiver by calling findViewById on every read, so
 * repeated access repeats the search each time.
 */
package kotlinx.android.synthetic.main.activity_insulin.view

import android.view.View
import com.pelnefen.android.bloodsugar.R

public val View.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() = findViewById<com.pelnefen.android.bloodsugar.view.AppTitle>(R.id.appTitle)
public val View.webview: com.pelnefen.android.bloodsugar.view.X5WebView
    get() = findViewById<com.pelnefen.android.bloodsugar.view.X5WebView>(R.id.webview)
