/*
 * Screen that takes a phone number, checks it, encrypts it and asks a presenter to send an SMS
 * code, then opens the code-entry screen when the server reply has code 0. A tap on bt_regist_code
 * runs sendMessage, which validates through isInfoComplete, shows a progress dialog and creates a
 * new SendMessagePresenterImpl. The presenter reports back through sendMessageViewSuccess or
 * sendMessageViewFailed, and both close that dialog. phoneNum is the shared state: isInfoComplete
 * sets it and the success callback forwards it.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_send_message.*

class SendMessageActivity : BaseActivity(), SendMessageView {
    // Written only by isInfoComplete, as the trimmed plain number, and read in
    // sendMessageViewSuccess.
    var phoneNum: String? = null
    var name: String? = null
    var gender: Int? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var weight: Int? = null
    var height: Int? = null
    var lifeStyle: Int? = null
    var isPolycysticOvarySyndrome: Boolean? = null
    var hbA1C: Float? = null
    var isHaveAFamilyHistory: Boolean? = null
    var isGiganticDelivery: Boolean? = null
    var isGDMMedicalHistory: Boolean? = null
    var isPregnant: Boolean? = null
    var pregnantTime: String? = null
    var isTakeTreatment: Int? = null
    var openid: String? = null
    var issueType: Int? = null
    var accessToken: String? = null
    // Stays null until the first valid tap; each send builds a fresh presenter.
    var sendMessagePresenter: SendMessagePresenter? = null
    override fun sendMessageViewSuccess(result: SendMsgEntity) {
        dismissProgressDialog()
        // Code 0 counts as sent; any other code shows the server message or a fixed failure toast.
        if (result.code == 0) {
            ToastUtil.ShowToast("短信发送成功")
            val intent = Intent(this@SendMessageActivity, InputVerificationCodeActivity::class.java)
            // The plain number is forwarded here, not the encrypted form that was sent to the
            // server.
            intent.putExtra("phoneNum", phoneNum)
            // 注册时前几步填的资料随验证码页传到设置密码页
            if (getIntent().hasExtra("fullName")) intent.putExtras(getIntent()).putExtra("rOr", 1)
            startActivity(intent)
        } else {
            // A null or empty server message falls back to the generic text.
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("短信发送失败")
            } else {
                ToastUtil.ShowToast(result.message!!)
            }
        }
    }

    override fun sendMessageViewFailed(message: String?) {
        dismissProgressDialog()
        // A null message still closes the dialog but shows no toast.
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        intent
        accessToken = SharePreferUtil.getString("accessToken", "")
        initTitle()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_message)
        ScreenManager.getScreenManager().addActivity(this)
        // Binding must follow setContentView so the @OnClick handler can find its button.
        ButterKnife.bind(this)
        initView()
    }

    @OnClick(R.id.bt_regist_code)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_regist_code -> sendMessage()
        }
    }

    private fun sendMessage() {
        if (isInfoComplete()) {
            showProgressDialog("短信发送中...")
            // Only the encrypted number reaches the presenter, together with the literal 0.
            val encodePhone = AppUtils.encrypt(phoneNum)
            sendMessagePresenter = SendMessagePresenterImpl(this@SendMessageActivity)
            sendMessagePresenter!!.sendmessage(encodePhone, 0)
        }
    }

    private fun isInfoComplete(): Boolean {
        // Trimming makes whitespace-only input equal "", so it gets the enter-number toast rather
        // than the invalid-number one.
        phoneNum = ce_regist_phoneNum.text.toString().trim()
        if (phoneNum != "") {
            return if (!AppUtils.isMobileNO(phoneNum)) {
                ToastUtil.ShowToast("请输入正确手机号!")
                false
            } else {
                true
            }
        } else {
            ToastUtil.ShowToast("请输入手机号!")
            return false
        }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
