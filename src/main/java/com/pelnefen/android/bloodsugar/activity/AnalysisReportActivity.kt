/*
 * Shows a glucose analysis report web page for the stored patient over a time range. The caller
 * supplies the range as the "startTime" and "endTime" extras. onCreate sets the layout and title,
 * then calls initView. initView configures the WebView and installs a client that keeps navigation
 * inside it and wraps each page load in a progress dialog. It then loads the report URL.
 */
package com.pelnefen.android.bloodsugar.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import kotlinx.android.synthetic.main.activity_analysis_report.*
import java.net.URLEncoder
import java.text.SimpleDateFormat

class AnalysisReportActivity : BaseActivity() {
    override fun initView() {
        var intent = intent
        // The patient id defaults to 0 when none is stored, and it is turned into text so it can
        // be appended to the URL.
        var patientId = SharePreferUtil.getInt("patientId", 0)
        var patidentId = patientId.toString()
        var startTime = intent.getStringExtra("startTime")
        var endTime = intent.getStringExtra("endTime")
        var webSetting = wv_analysis.settings
        webSetting!!.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.defaultTextEncodingName = "utf-8"
        webSetting.setSupportZoom(true)
        webSetting.setDomStorageEnabled(true)
        wv_analysis!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to another app.
                view!!.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start shows the dialog and every finish dismisses it, so each
                // redirect opens and closes it again.
                showProgressDialog("加载中...")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissProgressDialog()
            }
        }

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        Log.e("mly", "startTime" + startTime.toString() + "endTime" + endTime.toString())
        wv_analysis!!.webChromeClient = WebChromeClient()
        // The patient id is appended directly after the constant prefix. Both times are
        // URL-encoded, so a space becomes "+" and ":" becomes "%3A" in the query string.
        var url = Constant.WEB_AnalysisReport + patidentId + "&startTime=" + URLEncoder.encode(startTime, "UTF-8") + "&endTime=" + URLEncoder.encode(endTime, "UTF-8")
        Log.e("mly", url)
        wv_analysis.loadUrl(url)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis_report)
        TitleBuilder2(this).setTitleText("葡糖糖分析建议").setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })
        // This must follow setContentView, because wv_analysis resolves from the inflated layout.
        initView()
    }
}
