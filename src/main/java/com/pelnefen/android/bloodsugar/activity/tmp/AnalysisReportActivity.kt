/*
 * Shows an analysis report page in the wv_analysis WebView for the stored patient id and for the
 * time range passed in the startTime and endTime intent extras. onCreate inflates the layout
 * before initView. initView then configures the WebView, keeps navigation inside it and ties the
 * progress dialog to page loading.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2

import kotlinx.android.synthetic.main.activity_analysis_report.*

import java.net.URLEncoder
import java.text.SimpleDateFormat

class AnalysisReportActivity : BaseActivity() {
    override fun initView() {
        val intent = intent
        val patientId = SharePreferUtil.getInt("patientId", 0).toString()
        val startTime = intent.getStringExtra("startTime")
        val endTime = intent.getStringExtra("endTime")
        val webSetting = wv_analysis.settings
        // JavaScript and DOM storage are enabled for the page, and the wide viewport with overview
        // mode fits the page to the screen width.
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.setSupportZoom(true)
        webSetting.domStorageEnabled = true
        wv_analysis.webViewClient = object : WebViewClient() {
            // Returning true after loading the URL in the same view keeps followed links inside
            // this WebView instead of handing them to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start, link navigations included, opens the dialog, and
                // onPageFinished closes it.
                showProgressDialog("加载中...")
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                dismissProgressDialog()
            }
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        Log.e("mly", "startTime" + startTime + "endTime" + endTime)
        wv_analysis.webChromeClient = WebChromeClient()
        // The patient id is appended straight after Constant.WEB_AnalysisReport, and the times are
        // form-encoded: "10:30:00" becomes "10%3A30%3A00" and a space becomes "+". Both extras
        // must be present, because URLEncoder.encode throws on null.
        val url =
            Constant.WEB_AnalysisReport + patientId + "&startTime=" + URLEncoder.encode(startTime, "UTF-8") + "&endTime=" + URLEncoder.encode(
                endTime,
                "UTF-8"
            )
        Log.e("mly", "" + url)
        wv_analysis.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis_report)
        TitleBuilder2(this).setTitleText("葡糖糖分析建议")
            .setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        initView()
    }
}
