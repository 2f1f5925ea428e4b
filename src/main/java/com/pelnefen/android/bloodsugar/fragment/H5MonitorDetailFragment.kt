/*
 * Shows the monitoring detail page of a web app bundled in the assets. initData runs the stored
 * mobileNumber through AppUtils.getMobileEncrypt and puts the result in the hash route of a local
 * file URL. It then logs that URL and loads it in the layout's webview.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import kotlinx.android.synthetic.main.fragment_monitor_detail.*

/**
 * 监测中心的“详情”页H5
 */
class H5MonitorDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_monitor_detail, container, false)
        return v
    }

    override fun initData() {
        val mobile = AppUtils.getMobileEncrypt(SharePreferUtil.getString("mobileNumber", ""))
        // The query comes after the #, so it is part of the route read by the page script, not the
        // file path. The value is inserted as is, without URL encoding.
        val url = "file:///android_asset/dist/index.html#/monitorDetail?mobile=$mobile"
        LogUtil.d(" url = $url")
        webview.loadUrl(url)
    }
}
