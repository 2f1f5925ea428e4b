/*
 * Any View gains a webview property that calls findViewById for the X5WebView on every read,
 * without caching.
 */
package kotlinx.android.synthetic.main.activity_h5_full_chart.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.webview
    get() = findViewById<X5WebView>(R.id.webview)
