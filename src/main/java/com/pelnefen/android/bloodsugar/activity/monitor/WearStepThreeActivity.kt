/*
 * Shows one screen of a step-by-step wearing flow. onCreate sets the layout, registers the
 * activity with ScreenManager, binds ButterKnife and then sets up the title bar. The title's left
 * button finishes this screen, and the bound next button opens WearStepFourActivity.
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
import com.pelnefen.android.bloodsugar.view.AppTitle

/**
 * 选择佩戴位置界面
 */

class WearStepThreeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_step_three)
        ScreenManager.getScreenManager().addActivity(this)
        // Binding must come after setContentView, because the btn_next view behind the @OnClick
        // handler has to exist first.
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, false);
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("选择佩戴位置");
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener {
            finish()
        }
    }

    @OnClick(R.id.btn_next)
    fun onViewClicked(view: View) {
        when (view.id) {
            // startActivity is called without finish, so this screen stays on the back stack under
            // the next step.
            R.id.btn_next -> startActivity(Intent(this, WearStepFourActivity::class.java))
        }
    }
}
