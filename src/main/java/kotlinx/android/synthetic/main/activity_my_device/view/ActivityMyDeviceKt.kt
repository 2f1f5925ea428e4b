/*
 * Adds nullable View extension properties for the device screen's widgets, each doing a fresh
 * findViewById over the receiver and its descendants under one R.id. A missing id yields null,
 * while a view of another type under that id makes the cast throw.
 */
package kotlinx.android.synthetic.main.activity_my_device.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?
public val View.layout_wear: AutoRelativeLayout?
    get() = findViewById(R.id.layout_wear) as AutoRelativeLayout?
public val View.layout_webview: AutoLinearLayout?
    get() = findViewById(R.id.layout_webview) as AutoLinearLayout?
public val View.webview: X5WebView?
    get() = findViewById(R.id.webview) as X5WebView?
public val View.btn_unbind: Button?
    get() = findViewById(R.id.btn_unbind) as Button?
public val View.tv_no_wear: TextView?
    get() = findViewById(R.id.tv_no_wear) as TextView?
