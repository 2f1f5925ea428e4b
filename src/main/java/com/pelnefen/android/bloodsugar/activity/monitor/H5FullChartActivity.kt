/*
 * Landscape page that loads the bundled H5 chart route from app assets, using the h5_params extra
 * as the query and appending a notHistory flag.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_h5_full_chart.*

/**
 * 全屏图表页H5(横屏)；not_history 为 true 时是当前佩戴的数据，否则是历史数据
 */
class H5FullChartActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_h5_full_chart)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val params = intent.getStringExtra("h5_params")
        // Defaults to true, so a missing extra is treated as the current wear.
        val notHistory = intent.getBooleanExtra("not_history", true)
        // params is inserted unencoded; a missing extra appears as the text null in the URL.
        val url = "file:///android_asset/dist/index.html#/fullChart?$params&notHistory=$notHistory"
        LogUtil.i("H5FullChartActivity", "url = $url")
        webview.loadUrl(url)
    }

    override fun onResume() {
        // 全屏图表上不显示求救按钮
        setShow(false)
        super.onResume()
    }
}
