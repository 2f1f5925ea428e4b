/*
 * Finds appTitle and webview inside any View of the ke_fu layout by calling findViewById on every
 * read; nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.activity_ke_fu.view

import android.view.View
import com.pelnefen.android.bloodsugar.R

public val View.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() = findViewById<com.pelnefen.android.bloodsugar.view.AppTitle>(R.id.appTitle)
public val View.webview: com.pelnefen.android.bloodsugar.view.X5WebView
    get() = findViewById<com.pelnefen.android.bloodsugar.view.X5WebView>(R.id.webview)
