/*
 * Displays any page whose URL and title arrive in the intent extras "pageUrl" and "pageTitle". The
 * title bar's left button and the hardware back key both step back through WebView history first,
 * and only leave once no history remains. onDestroy clears history and loads a blank page to
 * release the content.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import android.view.KeyEvent
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import kotlinx.android.synthetic.main.activity_news.*

class WebViewActivity : BaseActivity() {
    var pageUrl: String? = ""
    var pageTitle: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        // getStringExtra returns null when an extra is missing, replacing the "" defaults with
        // null.
        pageTitle = intent.getStringExtra("pageTitle")
        pageUrl = intent.getStringExtra("pageUrl")
        webview!!.loadUrl(pageUrl)
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle(pageTitle)
        appTitle.setOnLeftButtonClickListener {
            // Only closes the activity once no earlier page remains in this WebView.
            if (webview.canGoBack()) {
                webview.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webview != null) {
            webview!!.clearHistory()
            webview!!.loadUrl("about:blank")
            webview!!.freeMemory()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while history remains; otherwise the event goes
            // to super.onKeyDown.
            if (webview!!.canGoBack()) {
                webview!!.goBack()//返回上个页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
