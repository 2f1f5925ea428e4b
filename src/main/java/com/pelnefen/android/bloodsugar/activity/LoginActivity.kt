/*
 * Runs the login screen, where the user signs in with a phone number and an SMS code or starts
 * WxShareAndLoginUtils.WxLogin, and both paths wait until the agreement checkbox is ticked. Code
 * login creates a LoginPresenterImpl, whose callbacks land in loginViewSuccess or loginViewFailed.
 * On code 200, handleLogin writes the user into the local database and SharePreferUtil and then
 * opens the next screen. Requesting a code goes through SendMessagePresenterImpl with the
 * encrypted number, and a success starts a Timer that feeds remaining seconds into handler for a
 * button countdown. onDestroy stops that timer and clears queued handler messages.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.LoginWxEntity
import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.User
import com.pelnefen.android.bloodsugar.mvp.presenter.LoginPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoginPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoginView
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.NetworkUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.SharePreference
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils

import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity(), LoginView, SendMessageView {

    private val TAG = "LoginActivity"

    /**
     * Both fields are filled from the trimmed input fields in login(); isPhoneNum also refreshes
     * phoneNum before a code is requested.
     */
    var phoneNum: String? = null
    var psw: String? = null
    private var timer: Timer? = null
    var loginPresenter: LoginPresenter? = null
    var sendMessagePresenter: SendMessagePresenter? = null
    /**
     * A delegated property with this key and default false; onCreate copies it into cb_agreement,
     * and both checkbox clicks and the dialog buttons write to it.
     */
    private var agreeUserAgreement by SharePreference(
        "agreeUserAgreement",
        false
    )
    private var userDaoUtils: UserDaoUtils? = null

    /**
     * Seconds left on the code button. sendMessageViewSuccess sets it to 179, and each tick posts
     * the current value and then decrements it: the first tick posts 179, and the 180th posts 0,
     * which ends the countdown.
     */
    private var alltime = 180

    override fun loginViewSuccess(result: LoginWxEntity) {
        // Only code 200 counts as success; any other code closes the progress dialog and shows
        // result.msg.
        if (result.code == 200) {
            handleLogin(result.data)
        } else {
            dismissProgressDialog()
            ToastUtil.ShowToast(result.msg)
        }
    }

    fun handleLogin(result: UserEntity) {
        dismissProgressDialog()
        var intent: Intent
        // isBinding with registPercentage 0 goes to SupplementUserinfoActivity, and isBinding with
        // any other value goes to MainActivity after the last login time is stored. Without
        // isBinding it goes to SendMessageActivity. Every branch still runs the saves below before
        // startActivity.
        if (result.isBinding) {
            //已经绑定微信
            if (0 == result.registPercentage) {
                //未填写基础信息
                intent = Intent(this, SupplementUserinfoActivity::class.java)
            } else {
                //已填写基础信息
                intent = Intent(this, MainActivity::class.java)
                SharePreferUtil.putLong("last_login_time", System.currentTimeMillis())
                SharePreferUtil.putBoolean("is_login", true)
            }
        } else {
            //没绑定微信
            intent = Intent(this, SendMessageActivity::class.java)
        }
        // The whole entity is stored locally first, keyed by patientId, before the individual
        // preference fields are written.
        saveUser2LocalDb(result, this)
        SharePreferUtil.putInt("registPercentage", result.registPercentage)
        SharePreferUtil.putInt("patientId", result.patientId)
        SharePreferUtil.putString("accessToken", result.accessToken)
        SharePreferUtil.putString("fullName", result.fullName)
        SharePreferUtil.putInt("gender", result.gender)
        // Optional fields are written only when non-empty, so a value left from an earlier login
        // under the same key stays as it was.
        if (!TextUtils.isEmpty(result.age)) {
            SharePreferUtil.putString("age", result.age!!)
        }
        SharePreferUtil.putString("mobileNumber", result.mobileNumber)
        if (!TextUtils.isEmpty(result.avatar)) {
            SharePreferUtil.putString("avatar", result.avatar)
        }
        SharePreferUtil.putBoolean("isPregnant", result.isPregnant)
        SharePreferUtil.putInt("user_id_g", result.userId)
        if (!TextUtils.isEmpty(result.registrationId)) {
            SharePreferUtil.putString("SERVER_registrationID", result.registrationId)
        }
        // Set on every branch, so the write in the MainActivity branch above repeats it.
        SharePreferUtil.putBoolean("is_login", true)
        if (!TextUtils.isEmpty(result.hxAccount)) {
            SharePreferUtil.putString("hx_account", result.hxAccount)
        }
        // Caches the three meal reminder times taken from patientTimeRemindShowVo.
        AppUtils.spCacheEatTime(
            result.patientTimeRemindShowVo.breakfastRemindTime,
            result.patientTimeRemindShowVo.lunchRemindTime,
            result.patientTimeRemindShowVo.dinnerRemindTime
        )
        startActivity(intent)
    }

    override fun loginViewFailed(message: String?) {
        dismissProgressDialog()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        // The checkbox starts from the stored flag, and each click writes its new state back, so
        // the two stay equal.
        cb_agreement.isChecked = agreeUserAgreement
        cb_agreement.setOnClickListener {
            agreeUserAgreement = cb_agreement.isChecked
        }
    }

    /**
     * Resumes with the button the user picked and persists that choice, or with false when the
     * dialog is cancelled. Callers return right after showing it, so agreeing does not continue
     * the login; the user has to tap again.
     */
    private suspend fun showAgreementDialog(): Boolean = suspendCoroutine { cont ->
        val dialog = AlertDialog.Builder(this)
            .setTitle("用户登录指引")
            .setPositiveButton(
                "同意"
            ) { dialog, _ ->
                dialog.dismiss()
                agreeUserAgreement = true
                cb_agreement.isChecked = true
                // Each button and the cancel listener resume the continuation exactly once.
                cont.resume(true)
            }
            .setNegativeButton("拒绝") { dialog, _ ->
                dialog.dismiss()
                agreeUserAgreement = false
                cont.resume(false)
            }
            .setOnCancelListener { cont.resume(false) }
            .create()
        // The message goes in a custom TextView set with setView; without the LinkMovementMethod
        // set at 186, the ClickableSpan would not receive taps.
        val textView = TextView(dialog.context)
        textView.setTextColor(Color.BLACK)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setLineSpacing(0f, 1.2f)
        // Padding values are raw pixels, not dp.
        textView.setPadding(70, 20, 60, 0)
        val spstr = SpannableStringBuilder()
        spstr.append("欢迎使用\u201c艾糖\u201d！我们非常重视你的个人隐私和隐私保护，在您使用\u201c艾糖\u201d服务之前，请您仔细阅读《艾糖隐私协议》，我们将严格保护你的个人信息安全，为您提供更好的服务体验。")
        // 《艾糖隐私协议》 links to the user agreement page
        spstr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@LoginActivity, UserAgreementActivity::class.java))
                }
            }, 46, 54, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.text = spstr
        textView.movementMethod = LinkMovementMethod.getInstance()
        dialog.setView(textView)
        dialog.show()
    }

    fun login() {
        phoneNum = ce_login_phoneNum.text.toString().trim()
        psw = ce_login_psw.text.toString().trim()
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.ShowToast("手机号不能为空")
            return
        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtil.ShowToast("验证码不能为空")
            return
        }

        // Shows the dialog on the main thread and ignores its result; login stops here either way.
        if (!cb_agreement.isChecked) {
            CoroutineScope(Dispatchers.Main).launch {
                showAgreementDialog()
            }
            return
        }

        dialog = null
        showProgressDialog("登录中...")

        // Both values were already checked non-empty above, so this passes; a new
        // LoginPresenterImpl is built for each attempt.
        if (isInformationComplete(phoneNum!!, psw!!)) {
            loginPresenter = LoginPresenterImpl(this)
            loginPresenter?.login(phoneNum!!, psw!!)
        }
    }


    fun isInformationComplete(phoneNum: String, psw: String): Boolean {
        if (phoneNum == "") {
            ToastUtil.ShowToast("请填写手机号")
            return false
        } else if (psw == "") {
            ToastUtil.ShowToast("请填写密码")
            return false
        }
        return true
    }

    override fun initView() {}

    @OnClick(
        R.id.bt_login, R.id.tv_agreement, R.id.tv_login_verification_code, R.id.layout_login_wx
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_login -> login()
            R.id.layout_login_wx -> {
                if (!cb_agreement.isChecked) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showAgreementDialog()
                    }
                    return
                }
                if (!NetworkUtil.CheckNetworkConnected()) {
                    ToastUtil.ShowToast(this.getString(R.string.noNetwork2))
                    return
                }
                WxShareAndLoginUtils.WxLogin(this)
            }
            R.id.tv_login_verification_code -> sendMessage()
            R.id.tv_agreement -> {
                val intent = Intent(this, UserAgreementActivity::class.java)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        // Turns off the three BaseActivity flags before super.onResume runs.
        setShow(false)
        setShowNoNetworkDialog(false)
        setShowEndWearDialog(false)
        super.onResume()
    }

    /**
     * 发送短信
     */
    private fun sendMessage() {
        if (isPhoneNum()) {
            dialog = null
            showProgressDialog("短信发送中...")
            // The number is encrypted with AppUtils.encrypt before it goes to the presenter.
            val aesPhone = AppUtils.encrypt(phoneNum)
            sendMessagePresenter = SendMessagePresenterImpl(this)
            sendMessagePresenter!!.sendmessage(aesPhone, 0)
        }
    }

    /**
     * 判断是否是手机号
     */
    private fun isPhoneNum(): Boolean {
        // Reads the field again, so sending a code does not depend on an earlier login attempt. An
        // empty value and a value rejected by AppUtils.validateMobilePhone each get their own
        // toast and return false.
        phoneNum = ce_login_phoneNum.text.toString().trim()
        if (phoneNum != "") {
            return if (AppUtils.validateMobilePhone(phoneNum)) {
                true
            } else {
                ToastUtil.ShowToast("请填写正确的手机号")
                false
            }
        } else {
            ToastUtil.ShowToast("请填写手机号")
            return false
        }
    }

    override fun sendMessageViewSuccess(result: SendMsgEntity) {
        dismissProgressDialog()
        // Success here means a non-null code equal to 0, unlike login's 200; otherwise the server
        // message is shown, or a fixed text when that message is empty.
        if (result.code == null || result.code!!.toInt() != 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("短信发送失败")
            } else {
                ToastUtil.ShowToast(result.message!!)
            }
        } else {
            ToastUtil.ShowToast("短信发送成功")
            alltime = 179
            // The button stays disabled until handler receives the 0 message.
            tv_login_verification_code.setEnabled(false)
            // TimerTask runs on the Timer's own thread, so it only posts values; handler applies
            // them to the views on the thread whose Looper it was built with.
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    handler.sendEmptyMessage(alltime--)
                }
            }, 0, 1000)
        }
    }


    override fun sendMessageViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }


    /**
     * Serializes the whole entity with Gson into userInfoStr. An existing row for the same
     * patientId keeps its own id and only gets its userInfoStr replaced, and a missing row is
     * inserted. UserDaoUtils is created on first use and reused after that. handleLogin does not
     * read the returned flag.
     */
    private fun saveUser2LocalDb(entity: UserEntity?, context: Context): Boolean {
        if (entity == null) {
            return false
        }

        val user = User(null, entity.patientId, Gson().toJson(entity))
        if (userDaoUtils == null) {
            userDaoUtils = UserDaoUtils(context)
        }
        val localUser = userDaoUtils!!.queryUserByPatientId(user.patientId)
        return if (localUser == null) {
            userDaoUtils!!.insertUser(user)
        } else {
            localUser.userInfoStr = user.userInfoStr
            userDaoUtils!!.updateUser(localUser)
        }
    }

    // Countdown for the verification code button; message value is the remaining seconds
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 0 restores the label, re-enables the button and cancels the timer; values from 1 to
            // 180 show the seconds; anything else is ignored.
            if (msg.what == 0) {
                tv_login_verification_code.text = "发送验证码"
                tv_login_verification_code.setEnabled(true)
                timer!!.cancel()
            } else if (msg.what > 0 && msg.what <= 180) {
                tv_login_verification_code.text = msg.what.toString() + "s"
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Closes any progress dialog still open after the base back handling.
        dismissProgressDialog()
    }

    override fun onDestroy() {
        // The timer is cancelled first so no new ticks are posted, then messages already queued
        // are removed so none reach the views after destruction.
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
