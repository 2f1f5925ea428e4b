/*
 * Sends a verification SMS for password recovery or password change, then passes the phone number
 * on to InputVerificationCodeActivity. onCreate reads the "setting" extra, which chooses between
 * two title texts and is forwarded unchanged, and wires the back and send buttons. sendMessage
 * validates the typed number, shows a progress dialog, encrypts the number with AppUtils and asks
 * a new SendMessagePresenterImpl to send it. The presenter answers through sendMessageViewSuccess
 * or sendMessageViewFailed, and both dismiss the dialog first. Only a result code of 0 moves on to
 * the next screen.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.InputVerificationCodeActivity
import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.ClearableEditText

class RetrievePasswordActivity : BaseActivity(),SendMessageView {
    var phoneNum: String? = null
    var sendMessagePresenter : SendMessagePresenter ?= null
    /**
     * Empty means recovery and non-empty means change; the elvis fallback keeps it non-null when
     * the extra is absent.
     */
    var isSetting: String = ""
    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password)
        ScreenManager.getScreenManager().addActivity(this)

        val i = intent
        //isSetting不为空时，为修改密码
        isSetting = i.getStringExtra("setting") ?: ""
        //获取手机号
        phoneNum = i.getStringExtra("phoneNum")
        // The number read from the intent is overwritten by isPhoneNum with the trimmed text from
        // the input field before anything is sent.
        if (TextUtils.isEmpty(isSetting)) {
            //修改标题
            findViewById<TextView>(R.id.tv_retrievePsw_title).text = "\u627e\u56de\u5bc6\u7801"
        } else {
            //修改标题
            findViewById<TextView>(R.id.tv_retrievePsw_title).text = "\u4fee\u6539\u5bc6\u7801"
        }
        //后退
        findViewById<ImageView>(R.id.iv_retrievePsw_back).setOnClickListener { finish() }
        //发送验证码
        findViewById<Button>(R.id.bt_retrievePsw_code).setOnClickListener { sendMessage() }
    }

    /**
     * 判断手机号是否正确，并发送验证码
     */
    private fun sendMessage() {
        //判断手机号是否正确
        if (isPhoneNum()) {
            //显示进度条
            showProgressDialog("\u77ed\u4fe1\u53d1\u9001\u4e2d...")
            //加密
            val identifier = AppUtils.encrypt(phoneNum)
            //发送验证码
            sendMessagePresenter=SendMessagePresenterImpl(this)

            // The activity passes itself as the SendMessageView, so the presenter's result comes
            // back through the two callbacks below. Only the encrypted identifier is sent, never
            // the plain number.
            sendMessagePresenter!!.sendmessage(identifier,1)
        }
    }

    /**
     * 判断手机号是否正确
     */
    private fun isPhoneNum(): Boolean {
        //获取手机号
        phoneNum = findViewById<ClearableEditText>(R.id.ce_retrievePsw_phoneNum).text.toString().trim()
        // Empty input and a number rejected by AppUtils.isMobileNO each show their own toast and
        // return false, so no dialog or request is started.
        if (phoneNum != "") {
            if (!AppUtils.isMobileNO(phoneNum)) {
                ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7!")
                return false
            }
        } else {
            ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7")
            return false
        }
        return true
    }
    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    override fun sendMessageViewSuccess(result: SendMsgEntity) {
        //隐藏进度条
        dismissProgressDialog()
            //短信发送成功
            if (result.code == 0) {
                //提示信息
                ToastUtil.ShowToast("\u77ed\u4fe1\u53d1\u9001\u6210\u529f")
                //前往验证码的界面
                val i1 = Intent(this@RetrievePasswordActivity, InputVerificationCodeActivity::class.java)
                // This is the plain validated number from isPhoneNum, not the encrypted identifier
                // that was sent.
                i1.putExtra("phoneNum", phoneNum)
                //标识此界面是找回密码，不是注册
                i1.putExtra("rOr", 2)
                //标识此界面是顶部是否为找回密码  修改密码  其中找回密码不带值  修改密码带值
                i1.putExtra("setting", isSetting)
                startActivity(i1)

        } else {
                //判断提示信息是否为空
                if (TextUtils.isEmpty(result.message)) {
                    ToastUtil.ShowToast("\u77ed\u4fe1\u53d1\u9001\u5931\u8d25")
                } else {
                    // The !! is reached only after isEmpty has ruled out null.
                    ToastUtil.ShowToast(result.message!!)
                }
            }
    }

    /**
     * Uses the same fallback logic as the non-zero code branch: the message passed in is shown
     * when present, otherwise a fixed toast is shown.
     */
    override fun sendMessageViewFailed( message:String?) {
        //隐藏进度条
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("\u77ed\u4fe1\u53d1\u9001\u5931\u8d25")
        } else {
            // The !! is reached only after isEmpty has ruled out null.
            ToastUtil.ShowToast(message!!)
        }
    }
}
