/*
 * Password page reached after SMS verification. It checks the two entered passwords, then either
 * registers a new account from the profile fields carried in the intent or changes the password
 * through ChangePasswordPresenterImpl. Both paths open a progress dialog, and both end in onResult
 * or in the failure handler, each of which dismisses it. On code 0 the user goes back to
 * LoginActivity.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.ChangePasswordEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.RegistModelImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.ChangePasswordPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.RegistPresenter
import com.pelnefen.android.bloodsugar.mvp.view.ChangePasswordView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_setting_psw.*

/**
 * 设置密码：短信验证通过后，rOr 为 1 时设置密码并注册，否则(找回/修改密码)修改密码
 */
class SettingPswActivity : BaseActivity(), ChangePasswordView, RegistPresenter.onRegistListener {
    var phoneNum: String? = null
    var textVerifyCode: String? = null
    // 1 selects registration; any other value, including the default 0, selects reset or change.
    var rOr = 0
    var isSetting: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_psw)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    // setShow(false) has to come before super.onResume() so that BaseActivity hides the SOS window
    // on this page.
    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    override fun initView() {
        phoneNum = intent.getStringExtra("phoneNum")
        textVerifyCode = intent.getStringExtra("textVerifyCode")
        rOr = intent.getIntExtra("rOr", 0)
        isSetting = intent.getStringExtra("setting")
        // rOr 1 gives the set title; otherwise an empty or missing setting extra gives the
        // find-back title and any other value gives the change title.
        tv_settingPsw_title?.text = if (rOr == 1) "设置密码" else if (TextUtils.isEmpty(isSetting)) "找回密码" else "修改密码"
        iv_settingPsw_back?.setOnClickListener { finish() }
        bt_settingPsw_regist?.setOnClickListener { submit() }
    }

    private fun submit() {
        // Both inputs are trimmed, so leading and trailing spaces do not count toward the
        // six-character minimum.
        val psw = ce_settingPsw_psw?.text.toString().trim()
        val confirmPsw = ce_settingPsw_confirmPsw?.text.toString().trim()
        // The checks run in order, length first and then match, so a short pair that also differs
        // reports only the length error; for example 12345 against 54321 shows the six-character
        // message.
        when {
            psw.length < 6 -> ToastUtil.ShowToast("密码不能少于6位")
            psw != confirmPsw -> ToastUtil.ShowToast("两次输入的密码不一致")
            rOr == 1 -> {
                showProgressDialog("处理中")
                // Profile values come from intent extras with 0, false or empty defaults. The
                // three optional flags are read as nullable Booleans, so an absent extra passes
                // null rather than false.
                RegistModelImpl().regist(
                    this, phoneNum!!, psw, textVerifyCode!!,
                    intent.getIntExtra("age", 0),
                    intent.getStringExtra("fullName").orEmpty(),
                    intent.getIntExtra("gender", 0),
                    intent.getBooleanExtra("isPregnant", false),
                    intent.getStringExtra("pregnantTime").orEmpty(),
                    intent.getBooleanExtra("isHaveAFamilyHistory", false),
                    intent.getIntExtra("isTakeTreatment", 0),
                    intent.getIntExtra("issueType", 0),
                    intent.getIntExtra("height", 0),
                    intent.getIntExtra("weight", 0),
                    intent.getIntExtra("lifeStyle", 0),
                    intent.extras?.get("isGiganticDelivery") as Boolean?,
                    intent.extras?.get("isPolycysticOvarySyndrome") as Boolean?,
                    intent.extras?.get("isGDMMedicalHistory") as Boolean?,
                    intent.getFloatExtra("hbA1C", 0f),
                    intent.getStringExtra("dateOfBirth").orEmpty()
                )
            }
            else -> {
                showProgressDialog("修改中...")
                ChangePasswordPresenterImpl(this).changePassword(
                    SharePreferUtil.getString("accessToken", "")!!, phoneNum!!, psw, textVerifyCode!!
                )
            }
        }
    }

    // Both success callbacks go through onResult, each with its own success text.
    override fun ChangePasswordViewSuccess(result: ChangePasswordEntity) {
        onResult(result.code, result.message, "密码修改成功")
    }

    override fun ChangePasswordViewFailed(message: String?) {
        dismissProgressDialog()
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun registSuccess(result: PatientEntity) {
        onResult(result.code, result.message, "注册成功")
    }

    // A registration failure is handled like a password-change failure: the dialog is dismissed
    // and any message is shown as a toast.
    override fun registFailed(message: String?) {
        ChangePasswordViewFailed(message)
    }

    /**
     * code 0 为成功：回到登录页用新密码登录
     */
    private fun onResult(code: Int, message: String?, successText: String) {
        dismissProgressDialog()
        if (code == 0) {
            ToastUtil.ShowToast(successText)
            // FLAG_ACTIVITY_CLEAR_TOP returns to a LoginActivity already in the task and closes
            // the pages above it.
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        } else {
            // A null or empty server message falls back to a generic failure toast.
            ToastUtil.ShowToast(if (TextUtils.isEmpty(message)) "操作失败" else message!!)
        }
    }
}
