/*
 * Shows the privacy agreement page in a WebView under a title bar whose left button closes the
 * screen. onCreate binds views and registers the activity with ScreenManager before calling
 * initView. initView then sets the title, enables JavaScript, file access and DOM storage, and
 * loads the agreement URL.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import kotlinx.android.synthetic.main.activity_user_agreement.*

class UserAgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_agreement)
        ButterKnife.bind(this)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        initView()
    }

    override fun initView() {
        initTitle()
        val webSetting = webview.settings
        // 设置WebView属性,能够执行Javascript脚本
        webSetting.javaScriptEnabled = true
        // 设置可以在WebView中访问文件
        webSetting.allowFileAccess = true
        // 使用localStorage则必须打开，H5界面有需要内存必须打开。
        webSetting.domStorageEnabled = true
        // The settings are applied before loadUrl, so the first load already runs with them.
        webview.loadUrl("https://agreement.example/protocol?clientType=patient")
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("隐私协议")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }
}
