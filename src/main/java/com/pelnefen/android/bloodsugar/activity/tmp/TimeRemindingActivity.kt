/*
 * Screen that only inflates activity_time_reminding; initView is empty and onCreate never calls
 * it.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.os.Bundle

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity

/**
 * 时间提醒
 */
class TimeRemindingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_reminding)
    }

    override fun initView() {}

}
