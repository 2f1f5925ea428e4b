/*
 * Reads webview from any View's subtree as an X5WebView through findViewById.
 */
package kotlinx.android.synthetic.main.frag_monitor_wear.view

import android.view.View

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.webview
    get() = findViewById<X5WebView>(R.id.webview)
