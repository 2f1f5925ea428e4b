/*
 * Gives access to the same two views from any View, with an uncached findViewById on each read.
 */
package kotlinx.android.synthetic.main.activity_sg_and_event_list.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.appTitle: AppTitle
		inline get() = findViewById(R.id.appTitle)

public val View.webview: X5WebView
		inline get() = findViewById(R.id.webview)
