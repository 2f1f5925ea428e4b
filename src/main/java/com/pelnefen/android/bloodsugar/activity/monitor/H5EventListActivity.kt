/*
 * Opens the incidentList route of the bundled web page in a WebView, with the h5_event_list extra
 * appended after the ? as its query text, and sets up a title bar whose left button closes the
 * screen.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.os.Bundle

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_h5_event_list.*

/**
 * 事件记录页H5
 */
class H5EventListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_event_list)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        // The extra is inserted as is, with no encoding, and a missing extra is rendered by the
        // string template as the text null.
        val stringExtra = intent.getStringExtra("h5_event_list")
        LogUtil.i(
            "H5EventListActivity",
            "url = file:///android_asset/dist/index.html#/incidentList?$stringExtra"
        )
        webview.loadUrl("file:///android_asset/dist/index.html#/incidentList?$stringExtra")
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("事件记录")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    override fun onResume() {
        LogUtil.e("H5EventListActivity", "H5EventListActivity onResume()")
        // Cleared on every resume, before the base class's onResume runs.
        show = false
        super.onResume()
    }
}
