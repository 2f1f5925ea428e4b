/*
 * Plays a tutorial video by loading its address into the layout's web view, after setting up a
 * title bar whose left button just closes the screen.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.tencent.smtt.sdk.WebChromeClient

import kotlinx.android.synthetic.main.activity_novice.*

class NoviceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_novice)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        //初始化标题
        initTitle()

        // The video address is fixed here and handed straight to startPlay.
        startPlay("https://media.example/tutorial/novice.mp4")
    }

    //初始化标题
    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("新手教程")
        // Unlike the device screen, going back returns no result.
        appTitle.setOnLeftButtonClickListener { _ -> finish() }
    }

    /**
     * 开始播放视频
     */
    private fun startPlay(vedioUrl: String) {
        webview.loadUrl(vedioUrl)
        // After the load starts, the window gets a translucent pixel format, the web view always
        // allows overscroll, and a default WebChromeClient is attached.
        window.setFormat(PixelFormat.TRANSLUCENT)
        webview.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        webview.setWebChromeClient(WebChromeClient())
    }
}
