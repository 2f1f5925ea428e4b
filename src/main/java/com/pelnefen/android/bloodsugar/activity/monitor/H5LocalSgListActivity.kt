/*
 * Shows the bundled H5 glucose list route in a WebView under a title bar whose left button closes
 * the page.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.os.Bundle

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_h5_local_sg_list.*

/**
 * 本地血糖列表页H5(数据对比页打开)
 */
class H5LocalSgListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_local_sg_list)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val stringExtra = intent.getStringExtra("h5_sg_list")
        // The h5_sg_list extra is appended unencoded as the hash-route query; a missing extra
        // becomes the text null.
        val url = "file:///android_asset/dist/index.html#/localGlucoseList?$stringExtra"
        LogUtil.i("H5LocalSgListActivity", "url = $url")
        webview.loadUrl(url)
        // Same title-bar setup as TirShareActivity, with the left button wired to finish().
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("葡萄糖数据列表")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }
}
