/*
 * Fourth wearing step: shows a fixed layout titled 开始佩戴. Its next button opens
 * WearStepFiveActivity without finishing this screen, and the title's left button closes it.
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

import kotlinx.android.synthetic.main.activity_wear_step_four.*

/**
 * 佩戴步骤4
 */
class WearStepFourActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_step_four)
        ScreenManager.getScreenManager().addActivity(this)
        // ButterKnife.bind wires the @OnClick handler below, so it must run before any taps are
        // expected.
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("开始佩戴")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    @OnClick(R.id.btn_next)
    fun onViewClicked(view: View) {
        if (view.id == R.id.btn_next) {
            startActivity(Intent(this, WearStepFiveActivity::class.java))
        }
    }
}
