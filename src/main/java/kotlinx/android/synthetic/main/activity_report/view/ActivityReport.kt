/*
 * Finds webview as an X5WebView under any View, and searches again on each read.
 */
package kotlinx.android.synthetic.main.activity_report.view

import android.view.View

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.webview get() = findViewById<X5WebView>(R.id.webview)
