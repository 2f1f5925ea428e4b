/*
 * Looks up the WebView wv in a View's subtree, giving null when it is missing.
 */
package kotlinx.android.synthetic.main.activity_soket_web.view

import android.view.View
import android.webkit.WebView
import com.pelnefen.android.bloodsugar.R

public inline val View.wv
    get() = findViewById<WebView>(R.id.wv)
