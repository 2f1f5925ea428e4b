/*
 * Password-recovery screen: it validates a phone number, asks SendMessagePresenterImpl to send an
 * SMS code and, on success, opens InputVerificationCodeActivity. A "setting" extra from the
 * launching Intent picks the title (recover or change password) and is passed on unchanged. The
 * send button calls sendMessage, which validates with isPhoneNum, shows a progress dialog and
 * hands the encrypted number to the presenter. The presenter reports back through
 * sendMessageViewSuccess or sendMessageViewFailed, and both close the dialog before showing a
 * result.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_retrieve_password.*

class RetrievePasswordActivity : BaseActivity(), SendMessageView {
    // isPhoneNum overwrites this from the input field, so the number forwarded is the typed one,
    // not the Intent extra.
    var phoneNum: String? = null
    var isSetting: String = ""
    var sendMessagePresenter: SendMessagePresenter? = null

    override fun sendMessageViewSuccess(result: SendMsgEntity) {
        dismissProgressDialog()

        // Only a non-null code equal to 0 counts as success. Any other code shows the server
        // message, or a generic failure text when that message is empty.
        if (result.code != null && result.code == 0) {
            ToastUtil.ShowToast("短信发送成功")
            val intent = Intent(this, InputVerificationCodeActivity::class.java)
            intent.putExtra("phoneNum", phoneNum)
            intent.putExtra("rOr", 2)
            intent.putExtra("setting", isSetting)
            startActivity(intent)
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("短信发送失败")
            } else {
                ToastUtil.ShowToast(result.message!!)
            }
        }
    }

    // A null or empty message falls back to the generic failure toast.
    override fun sendMessageViewFailed(message: String?) {
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("短信发送失败")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password)
        ScreenManager.getScreenManager().addActivity(this)
        val intent: Intent = getIntent()
        isSetting = intent.getStringExtra("setting")
        phoneNum = intent.getStringExtra("phoneNum")

        //判断是否是在修改密码界面
        if (TextUtils.isEmpty(isSetting)) {
            tv_retrievePsw_title.text = "找回密码"
        } else {
            tv_retrievePsw_title.text = "修改密码"
        }

        //监听
        iv_retrievePsw_back.setOnClickListener {
            finish()
        }
        bt_retrievePsw_code.setOnClickListener {
            sendMessage()
        }

    }

    /**
     * 发送短信
     */
    private fun sendMessage() {
        if (isPhoneNum()) {
            showProgressDialog("短信发送中...")
            val des = AppUtils.encrypt(phoneNum)
            // A new presenter is created for every send request.
            sendMessagePresenter = SendMessagePresenterImpl(this)
            sendMessagePresenter?.sendmessage(des, 1)
        }
    }

    /**
     * 判断手机号是否符合规则
     */
    private fun isPhoneNum(): Boolean {

        phoneNum = ce_retrievePsw_phoneNum.text.toString().trim()
        // Blank input is rejected first, then the AppUtils.isMobileNO format check. Each failure
        // shows its own toast and returns false, so sendMessage sends nothing.
        if (phoneNum == null || phoneNum!! == "") {
            ToastUtil.ShowToast("请输入手机号")
            return false
        }
        if (!AppUtils.isMobileNO(phoneNum)) {
            ToastUtil.ShowToast("请输入正确手机号!")
            return false
        }
        return true

    }


    override fun onResume() {
        setShow(false)
        super.onResume();
    }
}
