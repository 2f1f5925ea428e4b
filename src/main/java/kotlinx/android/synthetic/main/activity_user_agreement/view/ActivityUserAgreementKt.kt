/*
 * Declares both user-agreement properties on any View, running findViewById on every access.
 */
package kotlinx.android.synthetic.main.activity_user_agreement.view

import android.view.View
import android.webkit.WebView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle

public val View.appTitle: AppTitle
    get() = findViewById(R.id.appTitle)

public val View.webview: WebView
    get() = findViewById(R.id.webview)
