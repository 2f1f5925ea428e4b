/*
 * Fifth wearing step: its confirm button opens WearActivity, and the question link opens a
 * customer-service dialog. The dialog is created on first use, reused while it exists, and
 * released in onDestroy through closeKefuDialog.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.view.CustomDialog

import kotlinx.android.synthetic.main.activity_wear_step_five.*

/**
 * 佩戴步骤5
 */
class WearStepFiveActivity : BaseActivity() {
    // Null until showKefuDialog first runs, and null again after closeKefuDialog; the instance is
    // kept between taps so the dialog is built only once.
    var customDialog: CustomDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear_step_five)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing, so it does not outlive its window once the
        // activity is gone.
        closeKefuDialog()
    }

    override fun initView() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("开始佩戴")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    @OnClick(R.id.tv_question, R.id.btn_ok)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_ok -> startActivity(Intent(this, WearActivity::class.java))
            R.id.tv_question -> showKefuDialog()
        }
    }

    fun closeKefuDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        // Cleared even when the dialog is not showing, so a later showKefuDialog call builds a
        // fresh dialog.
        customDialog = null
    }

    /**
     * 显示客服对话框
     */
    fun showKefuDialog() {
        if (customDialog == null) {
            customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog_kefu)
        }
        customDialog!!.show()
        // The close icon only dismisses the dialog and keeps the instance for reuse; the listener
        // is set again on each show.
        customDialog!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener { customDialog!!.dismiss() }
    }
}
