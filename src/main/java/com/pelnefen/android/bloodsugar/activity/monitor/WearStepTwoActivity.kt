/*
 * Shows the screen before the device connection and follows the same sequence as the other step
 * screens: set the layout, register with ScreenManager, bind ButterKnife, then set up the title
 * bar. The title's left button finishes the activity, and the next button opens ScanDeviceActivity
 * instead of another numbered step.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.ScanDeviceActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.view.AppTitle

/**
 * 准备连接设备界面
 */

class WearStepTwoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_step_two)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, false);
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("准备连接设备");
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener {
            finish()
        }
    }

    @OnClick(R.id.btn_next)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Only btn_next is bound, so the when has one branch, and this screen remains
            // underneath the scan screen.
            R.id.btn_next -> startActivity(Intent(this, ScanDeviceActivity::class.java))
        }
    }
}
