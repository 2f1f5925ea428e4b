/*
 * Displays a patient-knowledge page in a WebView, loaded from a base URL plus the "coursewareId"
 * extra. onCreate sets the layout and title, then initView configures the WebView and loads the
 * page. The WebViewClient keeps link navigation inside the view and ties a progress dialog to each
 * page load.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_common_sense_of_patients.*

class CommonSenseOfPatientsActivity : BaseActivity() {
    override fun initView() {
        // A missing extra gives 0. For an id of 12, the loaded URL is WEB_CommonSenseOfPatients
        // followed by "12".
        val id = intent.getIntExtra("coursewareId", 0)
        val settings = wv_common.getSettings()
        settings.javaScriptEnabled=true //支持js
        //设置自适应屏幕，两者合用
        settings.useWideViewPort=(true) //将图片调整到适合webview的大小
        settings.loadWithOverviewMode=(true) // 缩放至屏幕的大小
        settings.defaultTextEncodingName="utf-8" //设置默认为utf-8
        settings.setSupportZoom(true) //支持缩放，默认为true
        //其他细节操作
        settings.domStorageEnabled = true //启用html的存储功能
        wv_common.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shown on each page start and dismissed in onPageFinished, so every navigation
                // shows the dialog again.
                showProgressDialog("加载中...")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                dismissProgressDialog()
            }

        }
        wv_common.webChromeClient = WebChromeClient()
        wv_common.loadUrl(Constant.WEB_CommonSenseOfPatients + id )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_sense_of_patients)
        TitleBuilder2(this).setTitleText("患者常识").setLeftIco(R.drawable.nav_back)
            .setLeftIcoListening{ finish()}
        // initView must run after setContentView, because wv_common comes from that layout.
        initView()
    }
}
