/*
 * Loads the report route of the bundled web page in a WebView, with the h5_report extra appended
 * unchanged after the ? as the route's query text. Unlike the other H5 screens here, it configures
 * no title bar.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.os.Bundle

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_report.*

class H5ReportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val stringExtra = intent.getStringExtra("h5_report")
        webview.loadUrl("file:///android_asset/dist/index.html#/report?$stringExtra")

    }
}
