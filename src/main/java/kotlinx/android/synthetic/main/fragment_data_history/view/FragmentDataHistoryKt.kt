/*
 * Finds the history layout's web view under a View, searching again on each read.
 */
package kotlinx.android.synthetic.main.fragment_data_history.view

import android.view.View

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.webview: X5WebView
    get() = findViewById(R.id.webview) as X5WebView
