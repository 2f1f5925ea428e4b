/*
 * Service tab. It inflates its layout and then, in initData, sets click actions on five text
 * views. The doctor and customer-service entries start their activities. The shopping, community
 * and news entries share one listener that only shows the development dialog.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.SoketWebActivity
import com.pelnefen.android.bloodsugar.activity.my.BindDoctorActivity
import com.pelnefen.android.bloodsugar.utils.AppUtils

import kotlinx.android.synthetic.main.fragment_service.*

/**
 * 服务页：我的医生、在线客服；商城、社区、资讯尚未开放
 */
class ServiceFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_service, container, false)
        return v
    }

    override fun initData() {
        tv_doctor.setOnClickListener { startActivity(Intent(context, BindDoctorActivity::class.java)) }
        tv_kefu.setOnClickListener { startActivity(Intent(context, SoketWebActivity::class.java)) }
        // One listener instance serves all three entries. showDevDialog receives the host
        // activity, which Android returns as null if the fragment is detached when the click runs.
        val developing = View.OnClickListener { AppUtils.showDevDialog(activity) }
        tv_shopping.setOnClickListener(developing)
        tv_bbs.setOnClickListener(developing)
        tv_news.setOnClickListener(developing)
    }
}
