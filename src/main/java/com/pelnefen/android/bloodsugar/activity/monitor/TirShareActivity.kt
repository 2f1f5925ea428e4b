/*
 * Displays the bundled TIR share route, with the value AppUtils.getMobileEncrypt returns for the
 * saved mobileNumber as its query. Either share button renders the WebView into a bitmap and
 * passes it, with that button's scene constant, to WxShareAndLoginUtils.WxBitmapShare.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils

import kotlinx.android.synthetic.main.activity_tir_share.*

/**
 * 分享TIR：显示 TIR 分享页，截取页面图片分享给微信好友或朋友圈
 */
class TirShareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tir_share)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val mobile = AppUtils.getMobileEncrypt(SharePreferUtil.getString("mobileNumber", ""))
        webview.loadUrl("file:///android_asset/dist/index.html#/tirShare?mobile=$mobile")
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("分享TIR")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
        btn_share_frient.setOnClickListener { share(WxShareAndLoginUtils.WECHAT_FRIEND) }
        btn_share_moments.setOnClickListener { share(WxShareAndLoginUtils.WECHAT_MOMENT) }
    }

    private fun share(scene: Int) {
        // Before layout the WebView has zero size, and Bitmap.createBitmap throws for a zero
        // dimension, so the share is skipped without any message.
        if (webview.width == 0 || webview.height == 0) return
        val bitmap = Bitmap.createBitmap(webview.width, webview.height, Bitmap.Config.ARGB_8888)
        // Only the WebView's current on-screen area is captured; for example, a 1080 by 1600 view
        // gives an ARGB_8888 bitmap of 1080 x 1600 x 4 = 6,912,000 bytes.
        webview.draw(Canvas(bitmap))
        WxShareAndLoginUtils.WxBitmapShare(bitmap, scene, this)
    }
}
