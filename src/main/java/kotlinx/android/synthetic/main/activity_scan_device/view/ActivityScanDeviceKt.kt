/*
 * These accessors cover the same scan-device ids and view types as the Activity and Fragment ones,
 * but take any View as receiver and call its findViewById. No cast or AndroidExtensionsBase is
 * involved. Each read searches the receiver and its descendants again and gives null when the id
 * is absent.
 */
package kotlinx.android.synthetic.main.activity_scan_device.view

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

inline val View.appTitle get() = findViewById<AppTitle>(R.id.appTitle)

inline val View.layout_content get() = findViewById<AutoRelativeLayout>(R.id.layout_content)

inline val View.tv get() = findViewById<TextView>(R.id.tv)

inline val View.layout_device get() = findViewById<AutoLinearLayout>(R.id.layout_device)

inline val View.lv_scan get() = findViewById<ListView>(R.id.lv_scan)

inline val View.tv_nodevice get() = findViewById<TextView>(R.id.tv_nodevice)

inline val View.tv_notfounddevice get() = findViewById<TextView>(R.id.tv_notfounddevice)

inline val View.bt_connect get() = findViewById<Button>(R.id.bt_connect)

inline val View.loading get() = findViewById<AutoLinearLayout>(R.id.loading)

/**
 * The receiver must contain this view, for example an inflated scan-device layout root, or the
 * result is null.
 */
inline val View.webview get() = findViewById<X5WebView>(R.id.webview)
