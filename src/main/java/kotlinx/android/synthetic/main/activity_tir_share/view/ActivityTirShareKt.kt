/*
 * Declares the same four share-layout properties on any View, typed explicitly. Each access runs
 * findViewById on that view and its descendants, with no cast or cached helper.
 */
package kotlinx.android.synthetic.main.activity_tir_share.view

import android.view.View
import android.widget.Button
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

public val View.appTitle: AppTitle
    get() = findViewById(R.id.appTitle)

public val View.webview: X5WebView
    get() = findViewById(R.id.webview)

public val View.btn_share_frient: Button
    get() = findViewById(R.id.btn_share_frient)

public val View.btn_share_moments: Button
    get() = findViewById(R.id.btn_share_moments)
