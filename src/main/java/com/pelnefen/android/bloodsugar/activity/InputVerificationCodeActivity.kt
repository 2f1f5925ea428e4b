/*
 * Collects the SMS verification code for the phone number passed in the Intent, shows a resend
 * countdown and routes the entered code one of two ways. initView reads the extras and the stored
 * openid and accessToken. onCreate wires the code input so that a completed code goes to
 * CheckIsValidCodePresenterImpl when rOr was supplied, or to BindPhonePresenterImpl when it was
 * not. The presenters answer through the success and failed callbacks of the three view
 * interfaces, which dismiss the progress dialog shown before each request and either toast a
 * message or start the next activity. A java.util.Timer decrements alltime each second on a
 * background thread and hands the value to handler, which updates the resend label and button on
 * the main thread.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.LoginWxEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.User
import com.pelnefen.android.bloodsugar.mvp.presenter.BindPhonePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.BindPhonePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.CheckIsValidCodePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.CheckIsValidCodePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.BindPhoneView
import com.pelnefen.android.bloodsugar.mvp.view.CheckIsValidCodeView
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_input_verification_code.*

class InputVerificationCodeActivity : BaseActivity(), SendMessageView, CheckIsValidCodeView, BindPhoneView {
    // Drives the resend countdown. A new Timer replaces it each time a countdown starts, and it is
    // cancelled when the count reaches 0 or the activity is destroyed.
    private var timer: Timer? = null
    // Seconds left, posted as Message.what and decremented after each post by the timer thread. It
    // is set to 179 before each countdown, so the label starts at 179s and the button re-enables
    // when 0 arrives.
    private var alltime = 180
    // Copied from the "setting" extra, or empty when that extra is absent, and only forwarded to
    // SettingPswActivity.
    var isSetting: String = ""
    // The last completed code from the input widget, forwarded to SettingPswActivity after a
    // successful check.
    var textVerifyCode: String? = null
    var sendMessagePresenter: SendMessagePresenter? = null
    var checkIsValidCodePresenter: CheckIsValidCodePresenter? = null
    // Profile fields from earlier registration steps, read in initView and re-sent to
    // SettingPswActivity only when rOr is 1.
    var name: String? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var gender: Int? = null
    var weight: Int? = null
    var height: Int? = null
    var lifeStyle: Int? = null
    var pregnantTime: String? = null
    var isTakeTreatment: Int? = null
    var isHaveAFamilyHistory: Boolean? = null
    var isPregnant: Boolean? = null
    var isGiganticDelivery: Boolean? = null
    var isPolycysticOvarySyndrome: Boolean? = null
    var isGDMMedicalHistory: Boolean? = null
    var issueType: Int? = null
    var hbA1C: Float? = null

    // Only a result code of 0 counts as success; any other code shows the server message and stays
    // on this screen.
    override fun checkIsValidCodeViewSuccess(result: PatientEntity) {
        if (result.code == 0){
            dismissProgressDialog()
            ToastUtil.ShowToast("验证成功")
            val intent = Intent(this, SettingPswActivity::class.java)
                intent.putExtra("phoneNum", phoneNum)
                intent.putExtra("textVerifyCode", textVerifyCode)
                intent.putExtra("rOr", rOr)
                intent.putExtra("setting", isSetting)
            // For registration the collected profile travels on. height, weight and lifeStyle use
            // !!, so with rOr 1 they must have been present in the extras or this throws
            // NullPointerException.
            if (rOr == 1) {
                intent.putExtra("fullName",name)
                intent.putExtra("age",age)
                intent.putExtra("dateOfBirth",dateOfBirth)
                intent.putExtra("gender",gender)
                intent.putExtra("height", height!!)
                intent.putExtra("weight", weight!!)
                intent.putExtra("lifeStyle", lifeStyle!!)
                intent.putExtra("issueType",issueType)
                intent.putExtra("isTakeTreatment",isTakeTreatment)
                intent.putExtra("isPregnant",isPregnant)
                intent.putExtra("isHaveAFamilyHistory",isHaveAFamilyHistory)
                intent.putExtra("pregnantTime",pregnantTime)
                intent.putExtra("isGiganticDelivery",isGiganticDelivery)
                intent.putExtra("isPolycysticOvarySyndrome",isPolycysticOvarySyndrome)
                intent.putExtra("isGDMMedicalHistory",isGDMMedicalHistory)
                intent.putExtra("hbA1C", hbA1C)
            }
            startActivity(intent)
        } else {
            dismissProgressDialog()
            ToastUtil.ShowToast(result.message)
        }

    }

    override fun checkIsValidCodeViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    // Created during construction on the main thread, so it runs on the main looper and lets the
    // timer thread reach the views indirectly.
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A what of 0 ends the countdown by clearing the label, re-enabling the button and
            // stopping the timer. A value posted after 0 falls outside 1..180 and is ignored.
            if (msg.what == 0) {
                tv_input_sendAgain.text = ""
                bt_regist_code.isEnabled = true
                timer!!.cancel()
            } else {
                // Values 1..180 show the remaining seconds and keep the button disabled; for
                // example, what 42 puts 42 into the label.
                if (msg.what > 0 && msg.what <= 180) {
                    tv_input_sendAgain.text = "${msg.what}s之后可以重新获取"
                    bt_regist_code.isEnabled = false
                }
            }
        }
    }

    override fun sendMessageViewSuccess(result: SendMsgEntity) {
        dismissProgressDialog()
        val code = result.code
        // A null or nonzero code is a failure. The server message is preferred, with a fixed text
        // when that message is empty.
        if (code == null || code != 0) {
            if (TextUtils.isEmpty(result.message)){
                ToastUtil.ShowToast("短信发送失败")
            } else {
                ToastUtil.ShowToast(result.message!!)
            }
        } else {
            ToastUtil.ShowToast("短信发送成功")
        }
    }

    override fun sendMessageViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        initTitle()
        phoneNum = intent.getStringExtra("phoneNum")
        // 注册(rOr 1，带着前几步的资料)和找回密码(rOr 2)由上一页传来；微信绑定手机号时没有
        rOr = intent.extras?.get("rOr") as Int?
        isSetting = intent.getStringExtra("setting").orEmpty()
        // Each extra is cast on its own, so a missing key gives null, but a key holding another
        // type would throw ClassCastException.
        intent.extras?.run {
            name = getString("fullName"); age = get("age") as Int?; dateOfBirth = getString("dateOfBirth"); gender = get("gender") as Int?
            height = get("height") as Int?; weight = get("weight") as Int?; lifeStyle = get("lifeStyle") as Int?
            issueType = get("issueType") as Int?; isTakeTreatment = get("isTakeTreatment") as Int?; pregnantTime = getString("pregnantTime")
            isPregnant = get("isPregnant") as Boolean?; isHaveAFamilyHistory = get("isHaveAFamilyHistory") as Boolean?
            isGiganticDelivery = get("isGiganticDelivery") as Boolean?; isPolycysticOvarySyndrome = get("isPolycysticOvarySyndrome") as Boolean?
            isGDMMedicalHistory = get("isGDMMedicalHistory") as Boolean?; hbA1C = get("hbA1C") as Float?
        }
        // Read from shared preferences for the bind-phone request; both default to an empty string
        // when nothing is stored.
        openid= SharePreferUtil.getString("openid", "")
        accessToken= SharePreferUtil.getString("accessToken", "")
        // Masks the middle digits for display, so 13800001234 becomes 138****1234. phoneNum must
        // be non-null and at least 7 characters long.
        tv_input_phoneNum.text = "已发送至" + phoneNum!!.substring(0, 3) + "****" + phoneNum!!.substring(7)
        // Starts a countdown on entry without sending any request from this screen; the timer
        // fires at once and then every 1000 ms.
        alltime = 179
        tv_input_sendAgain.isEnabled = false
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Posts the current value and only then decrements it, so the first message
                // carries 179.
                handler.sendEmptyMessage(alltime--)
            }
        }, 0, 1000)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    var rOr: Int? = null
    var accessToken:String? = null
    var openid:String? = null
    var phoneNum:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_verification_code)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        ButterKnife.bind(this)
        initView()
        // Fires once the widget holds a full code. The progress dialog shown here is dismissed by
        // whichever success or failed callback answers.
        verificationCodeInput.setOnCompleteListener { code ->
            textVerifyCode = code
            showProgressDialog("验证中...")
            // 注册、找回密码先校验验证码再去设置密码，否则绑定手机号
            if (rOr == null) bindPhone(code) else {
                // A new presenter is created for each submission, and its callbacks arrive in
                // checkIsValidCodeViewSuccess or checkIsValidCodeViewFailed.
                checkIsValidCodePresenter = CheckIsValidCodePresenterImpl(this)
                checkIsValidCodePresenter!!.checkIsValidCode(phoneNum!!, code)
            }
        }
    }

    var bindPhonePresenter: BindPhonePresenter? = null

    // An empty code gets a toast. Otherwise accessToken, phoneNum and openid are passed with !!,
    // so all three must be non-null.
    private fun bindPhone(content: String) {
        if (content != "") {
            Log.e("llll", "phoneNum = " + phoneNum + ", openid = " + openid)
            bindPhonePresenter = BindPhonePresenterImpl(this)
            bindPhonePresenter!!.bindPhone(accessToken!!,
                phoneNum!!, openid!!, content)
        } else {
            ToastUtil.ShowToast("请输入验证码")
        }
    }

    @OnClick(R.id.bt_regist_code)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_regist_code -> {
                showProgressDialog("短信发送中...")
                // Restarts the countdown and disables the button before sending, which blocks
                // repeated taps while the request is in flight.
                alltime = 179
                bt_regist_code.isEnabled = false
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        handler.sendEmptyMessage(alltime--)
                    }
                }, 0, 1000)
                // The number goes through AppUtils.encrypt before sending. The second argument is
                // 0 for rOr 1 and 1 for every other value, including null.
                val cipherStr = AppUtils.encrypt(phoneNum)
                sendMessagePresenter = SendMessagePresenterImpl(this)
                if (rOr == 1) {
                    sendMessagePresenter!!.sendmessage(cipherStr, 0)
                } else {
                    sendMessagePresenter!!.sendmessage(cipherStr, 1)
                }
            }
        }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    // Stops the timer and drops queued countdown messages so the handler does not touch this
    // activity's views after destruction.
    override fun onDestroy() {
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Created lazily by saveUser2LocalDb on first use and reused after that.
    private var userDaoUtils: UserDaoUtils? = null

    override fun bindPhoneViewSuccess(result: LoginWxEntity) {
        Log.e("InputVerification", "in bindPhoneViewSuccess")
        // Binding treats 200 as success, unlike the 0 checked by the other two success callbacks.
        if (result.code == 200){
            dismissProgressDialog()
            ToastUtil.ShowToast("手机号绑定成功")
            SharePreferUtil.putString("mobileNumber",phoneNum!!)
            SharePreferUtil.putString("accessToken", result.data!!.accessToken)
            saveUser2LocalDb(result.data, this@InputVerificationCodeActivity)
            // A registPercentage of 0 opens SupplementUserinfoActivity. Any other value stores the
            // returned profile fields and login state, then opens MainActivity. In both cases this
            // screen finishes afterwards.
            if (result.data!!.registPercentage == 0) {
                SharePreferUtil.putInt("patientId", result.data!!.patientId)
                SharePreferUtil.putString("accessToken", result.data!!.accessToken)
                val intent = Intent(this@InputVerificationCodeActivity, SupplementUserinfoActivity::class.java)
                startActivity(intent)
            } else {
                SharePreferUtil.putInt("patientId", result.data!!.patientId)
                SharePreferUtil.putString("accessToken", result.data!!.accessToken)
                // Optional text fields are written only when non-empty, leaving any earlier stored
                // value in place. gender, isPregnant and userId are written every time, and userId
                // must be non-null.
                if (!TextUtils.isEmpty(result.data!!.fullName))
                    SharePreferUtil.putString("fullName",result.data!!.fullName)
                SharePreferUtil.putInt("gender", result.data!!.gender)
                if (!TextUtils.isEmpty(result.data!!.age))
                    SharePreferUtil.putString("age",result.data!!.age!!)
                SharePreferUtil.putString("mobileNumber", result.data!!.mobileNumber)
                if (!TextUtils.isEmpty(result.data!!.avatar))
                    SharePreferUtil.putString("avatar", result.data!!.avatar)
                SharePreferUtil.putBoolean("isPregnant", result.data!!.isPregnant)
                SharePreferUtil.putInt("user_id_g", result.data!!.userId!!)
                if (!TextUtils.isEmpty(result.data!!.registrationId))
                    SharePreferUtil.putString("SERVER_registrationID", result.data!!.registrationId)
                if (!TextUtils.isEmpty(result.data!!.hxAccount))
                    SharePreferUtil.putString("hx_account", result.data!!.hxAccount)
                // Records the login time in epoch milliseconds and sets the logged-in flag.
                SharePreferUtil.putLong("last_login_time", System.currentTimeMillis())
                SharePreferUtil.putBoolean("is_login", true)
                val intent = Intent(this@InputVerificationCodeActivity, MainActivity::class.java)
                startActivity(intent)
            }
            finish()
        } else {
            dismissProgressDialog()
            ToastUtil.ShowToast(result.msg)
        }
    }

    override fun bindPhoneViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null){
            ToastUtil.ShowToast(message)
        } else {
            ToastUtil.ShowToast("操作失败")
        }
    }

    // Upserts the server profile keyed by patientId. Gson serializes the whole entity to JSON. The
    // row is inserted when none exists for that patientId; otherwise it overwrites the existing
    // row by reusing its _id. Returns false for a null entity, or else the DAO's insert or update
    // result.
    private fun saveUser2LocalDb(entity: UserEntity?, context: Context): Boolean {
        if (entity == null)
            return false
        val user = User(null, entity.patientId, Gson().toJson(entity))
        if (userDaoUtils == null)
            userDaoUtils = UserDaoUtils(context)
        val query = userDaoUtils!!.queryUserByPatientId(user.patientId)
        if (query == null)
            return userDaoUtils!!.insertUser(user)
        user._id = query._id
        return userDaoUtils!!.updateUser(user)
    }
}
