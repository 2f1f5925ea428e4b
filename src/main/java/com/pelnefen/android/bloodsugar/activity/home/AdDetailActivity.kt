/*
 * Displays an ad's web page in an embedded web view, taking the address, title and a share flag
 * from the launching intent. onCreate inflates the layout, registers the activity with
 * ScreenManager, then calls initView to configure the web view, load the address and wire the
 * title bar. The left title button closes the screen, and the right one shares the same address
 * and title through WxShareAndLoginUtils.
 */
package com.pelnefen.android.bloodsugar.activity.home

import android.os.Bundle
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.NetworkUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils
import com.tencent.smtt.sdk.WebSettings
import kotlinx.android.synthetic.main.activity_h5_local_sg_list.*

class AdDetailActivity : BaseActivity() {

    private val TAG = "AdDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_local_sg_list)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    override fun initView() {
        val intent = intent
        // A missing extra yields 0, which keeps the share icon hidden.
        val allowShare = intent.getIntExtra("allowShare", 0)
        val title = intent.getStringExtra("ad_title")
        val url = intent.getStringExtra("ad_url")

        webview.settings.javaScriptEnabled = true
        webview.settings.setSupportZoom(true) //support Zoom
        webview.settings.builtInZoomControls = true
        webview.settings.useWideViewPort = true
        // Wide viewport with overview mode fits the page to screen width, and single-column layout
        // reflows text.
        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview.settings.loadWithOverviewMode = true
        LogUtil.i(TAG, "ad URL = $url")
        webview.loadUrl(url)

        appTitle.initViewsVisible(true, true, false, true)
        appTitle.setAppTitle(title)
        appTitle.setOnLeftButtonClickListener { finish() }

        // Only exactly 1 shows the share icon; 0 or 2 leave it hidden.
        if (allowShare == 1) {
            appTitle.setRightIcon(R.mipmap.icon_share)
        }
        appTitle.setOnRightButtonClickListener {
            // Without a connection no share is attempted and a toast is shown instead.
            if (NetworkUtil.CheckNetworkConnected()) {
                WxShareAndLoginUtils.WxUrlShare(url, title, "", null, 0, this)
            } else {
                ToastUtil.ShowToast(getString(R.string.noNetwork2))
            }
        }
    }

}
