/*
 * Adds appTitle and webview to any View. Each access searches the view and its descendants with
 * findViewById, and an absent id gives null.
 */
package kotlinx.android.synthetic.main.activity_h5_local_sg_list.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.webview
    get() = findViewById<X5WebView>(R.id.webview)
