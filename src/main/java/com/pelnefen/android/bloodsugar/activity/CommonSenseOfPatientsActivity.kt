/*
 * Shows a patient education page in a WebView for a courseware id passed by the caller. onCreate
 * sets the layout and title, then calls initView. initView configures the WebView with JavaScript
 * and DOM storage, keeps link navigation inside the view, wraps each page load in a progress
 * dialog and loads the page.
 */
package com.pelnefen.android.bloodsugar.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_common_sense_of_patients.*

class CommonSenseOfPatientsActivity : BaseActivity() {
    override fun initView() {
        // A missing extra gives id 0, which is still appended to the URL.
        var coursewareId = intent.getIntExtra("coursewareId", 0)
        val webviewSetting = wv_common.settings
        webviewSetting!!.javaScriptEnabled = true
        webviewSetting.useWideViewPort = true
        webviewSetting.loadWithOverviewMode = true
        webviewSetting.defaultTextEncodingName = "utf-8"
        webviewSetting.setSupportZoom(true)
        webviewSetting.setDomStorageEnabled(true)
        wv_common.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Followed links load in this same WebView instead of leaving the app.
                view!!.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The dialog opens on each page start and closes on each finish, including
                // redirects.
                showProgressDialog("加载中...")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissProgressDialog()
            }
        }
        wv_common!!.webChromeClient = WebChromeClient()
        // The id is appended as plain text, so id 12 adds "12" to the end of the constant prefix.
        wv_common.loadUrl(Constant.WEB_CommonSenseOfPatients+coursewareId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_sense_of_patients)
        TitleBuilder2(this).setTitleText("患者常识").setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })
        initView()
    }
}
