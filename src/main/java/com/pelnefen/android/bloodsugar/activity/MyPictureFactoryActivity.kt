/*
 * Loads a server-rendered chart page into a WebView and builds its query from intent extras; type
 * defaults to 1 and patientId to 0 when they are missing.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import kotlinx.android.synthetic.main.activity_my_picture_factory.*
import java.net.URLEncoder

/**
 * 长期监测的图表页：type 1 葡萄糖数据、2 单日图、3 重叠图、4 效果图，时间段为 startTime 至 nowTime
 */
class MyPictureFactoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_picture_factory)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        val type = intent.getIntExtra("type", 1)
        val patientId = intent.getIntExtra("patientId", 0)
        // Both times are URL-encoded as UTF-8 so that characters such as spaces are escaped in the
        // query, and a missing extra becomes an empty parameter. The nowTime extra is sent as
        // endTime.
        val startTime = URLEncoder.encode(intent.getStringExtra("startTime").orEmpty(), "UTF-8")
        val endTime = URLEncoder.encode(intent.getStringExtra("nowTime").orEmpty(), "UTF-8")
        wv?.settings?.javaScriptEnabled = true
        wv?.loadUrl(Constant.REQUEST_BASE_URL + "h5/picture?type=$type&patientId=$patientId&startTime=$startTime&endTime=$endTime")
    }
}
