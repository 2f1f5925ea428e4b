/*
 * Hosts a customer-service chat page in a WebView under a title bar whose back icon closes the
 * activity. All setup happens in onCreate: WebView settings are configured, then a WebViewClient
 * is installed, then the fixed chat URL is loaded. The client keeps navigation inside the view and
 * shows a progress dialog from each page start until that page finishes. initView is left empty
 * because nothing calls it here.
 */
package com.pelnefen.android.bloodsugar.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_soket_web.*

class SoketWebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soket_web)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        TitleBuilder2(this)
                .setTitleText("客服聊天")
                .setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening {
                    finish()
                }
        val settings = wv.settings
//        自适应屏幕
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
//是否支持缩放
        settings.setSupportZoom(true)
//是否支持js
        settings.javaScriptEnabled = true
        // Gives the page's scripts access to localStorage and sessionStorage.
        settings.domStorageEnabled = true

        wv.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Fires for every page start, including redirects and in-page link loads, so the
                // dialog can be shown several times per session.
                showProgressDialog("加载中...")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // When the activity is already finishing, the dialog is left alone rather than
                // dismissed.
                if (!isFinishing)
                    dismissProgressDialog()
            }
        }
        wv.webChromeClient = WebChromeClient()
        wv.loadUrl("https://kefu.easemob.com/webim/im.html?configId=YOUR_EASEMOB_CONFIG_ID")
    }

    override fun initView() {

    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
