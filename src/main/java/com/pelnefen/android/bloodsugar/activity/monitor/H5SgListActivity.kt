/*
 * Shows the glucoseList route of the bundled web page in a WebView, passing the h5_sg_list extra
 * as its query text, and adds a share icon to the title bar. The same extra is passed to
 * StringUtil.getValueByName with the keys startTime and endTime. Those two results and an
 * encrypted form of the stored mobile number go to WxShareAndLoginUtils.shareSgList when the share
 * button is tapped and a network connection is present.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.os.Bundle

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.NetworkUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils

import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_sg_and_event_list.*

/**
 * 血糖列表页H5
 */
class H5SgListActivity : BaseActivity() {
    val TAG = "H5SgListActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sg_and_event_list)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val stringExtra = intent.getStringExtra("h5_sg_list")
        // The log shows both the raw extra and its URL-encoded form, but the page is loaded with
        // the raw one.
        LogUtil.i(TAG, "SG LIST URL = file:///android_asset/dist/index.html#/glucoseList?$stringExtra, --> ${URLEncoder.encode(stringExtra)}")
        webview.loadUrl("file:///android_asset/dist/index.html#/glucoseList?$stringExtra")

        // Unlike the other title bars in these screens, the fourth flag is true here, and this is
        // the one screen that also sets a right icon.
        appTitle.initViewsVisible(true, true, false, true)
        appTitle.setAppTitle("葡萄糖数据列表")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
        appTitle.setRightIcon(R.mipmap.icon_share)

        val startTime = StringUtil.getValueByName(stringExtra, "startTime")
        val endTime = StringUtil.getValueByName(stringExtra, "endTime")
        // Captured once during setup, whereas fullName is read fresh on every share tap.
        val sTempNum = AppUtils.getMobileEncrypt(SharePreferUtil.getString("mobileNumber", ""))

        appTitle.setOnRightButtonClickListener {
            val name = SharePreferUtil.getString("fullName", "")
            if (NetworkUtil.CheckNetworkConnected()) {
                WxShareAndLoginUtils.shareSgList(
                    this, startTime, endTime, sTempNum, "${name}的血糖记录", "", -1
                )
            } else {
                ToastUtil.ShowToast(getString(R.string.noNetwork2))
            }
        }
    }
}
