/*
 * Gives any View a webview property that searches that View and its descendants for R.id.webview
 * on each access.
 */
package kotlinx.android.synthetic.main.fragment_monitor_detail.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.webview
    get() = findViewById<X5WebView>(R.id.webview)
