/*
 * First wearing step, titled 准备事项. The btn_already button moves on to WearStepTwoActivity, while
 * both the cancel text and the title's left button simply close this screen.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_wear_step_one.*

/**
 * 佩戴步骤1
 */
class WearStepOneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_step_one)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("准备事项")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    // One handler serves both bound views: the when on view.id separates them, and any other id
    // does nothing.
    @OnClick(R.id.btn_already, R.id.tv_cancel)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_already -> startActivity(Intent(this, WearStepTwoActivity::class.java))
            R.id.tv_cancel -> finish()
        }
    }
}
