/*
 * Runs the launch screen: at start it asks for an ad and an upgrade check, and after a 3-second
 * countdown it sends the user to the guide, login or main screen. The upgrade result decides when
 * the countdown starts: an upgrade dialog holds it back until the user cancels or the install
 * fails, and any other outcome starts it at once. The countdown fires on a Timer thread and hands
 * off to a Main-dispatcher coroutine. That coroutine either shows the first-launch agreement
 * dialog or asks LoadPatientPresenter for the stored patient and navigates from its callbacks. An
 * ad with jump type 2 stops the countdown, and navigation resumes in onActivityResult.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.home.AdDetailActivity
import com.pelnefen.android.bloodsugar.bean.AdEntity
import com.pelnefen.android.bloodsugar.bean.AdListEntity
import com.pelnefen.android.bloodsugar.bean.CheckUpgradeEntity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.mvp.presenter.AdPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AdPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.AdvertClickPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AdvertClickPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.CheckUpgradePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AdView
import com.pelnefen.android.bloodsugar.mvp.view.AdvertClickView
import com.pelnefen.android.bloodsugar.mvp.view.CheckUpgradeView
import com.pelnefen.android.bloodsugar.mvp.view.LoadPatientView
import com.pelnefen.android.bloodsugar.upgrade.UpgradeHelper
import com.pelnefen.android.bloodsugar.upgrade.UpgradeUtils
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.PreUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.SharePreference
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the view for four presenters, so each request's outcome comes back through one of the
 * success or failed callbacks below.
 */
class SplashActivity : BaseActivity(), LoadPatientView, CheckUpgradeView ,AdView, AdvertClickView {

    private val TAG = SplashActivity::class.java.simpleName

    /**
     * splash() sets both fields and closeTask() clears them; a second splash() call replaces them,
     * so closeTask cancels only the newest pair.
     */
    var task: TimerTask? = null
    var timer: Timer? = null

    var upgradeHelper: UpgradeHelper? = null

    var loadPatientPresenter: LoadPatientPresenter? = null
    var adPresenter: AdPresenter? = null
    /**
     * Holds the first entry of the ad list and stays null until getAdViewSuccess fills it; the
     * click handler uses it with !! and is only installed after it is set.
     */
    var ad: AdEntity? = null

    /**
     * Lazy, so the presenter is built on the first checkUpgrade call.
     */
    val checkUpgradePresenter by lazy { CheckUpgradePresenterImpl(this) }

    /**
     * Only onCancel and onInstallFailed start the countdown; after onUpgrade or onInstallSuccess
     * the splash screen stays without navigating.
     */
    var onUpgradeListener : UpgradeHelper.OnUpgradeListener = object : UpgradeHelper.OnUpgradeListener {
        override fun onCancel() {
            splash()
        }

        override fun onUpgrade() {
        }

        override fun onInstallSuccess() {
        }

        /**
         * 安装失败
         *
         */
        override fun onInstallFailed() {
            splash()
        }
    }

    var advertClickPresenter: AdvertClickPresenter? = null

    /**
     * Both requests start together; only the upgrade result leads to splash(), while the ad result
     * just fills the image and click handler.
     */
    override fun initView() {
        getAd()
        checkUpgrade()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status is assigned before super.onCreate, so the base activity already sees the
        // normal status while it is created.
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initView()
    }

    private fun splash(){
        timer = Timer()
        task = object : TimerTask() {
            override fun run() {
                toNextPage()
            }
        }
        // One-shot delay of 3000 ms; run() executes on the Timer's own thread, not the main
        // thread.
        timer!!.schedule(task, 3000)
    }

    override fun onResume() {
        setShow(false)
        setShowNoNetworkDialog(false)
        setShowEndWearDialog(false)
        super.onResume()
    }

    /**
     * Read and written through the SharePreference delegate under the key agreeUserAgreement, with
     * false as the default.
     */
    private var agreeUserAgreement by SharePreference("agreeUserAgreement",false)

    /**
     * Launched on Dispatchers.Main so the dialog and startActivity calls run on the UI thread even
     * when the Timer thread calls this.
     */
    fun toNextPage(): Job = CoroutineScope(Dispatchers.Main).launch {
        var isLogin = SharePreferUtil.getBoolean("is_login", false)
        SharePreferUtil.getLong("last_login_time", 0)
        // A missing key counts as a first open, because the default is true.
        if (!PreUtils.getBoolean(this@SplashActivity, "is_first_open_app", true)){
            var accessToken = SharePreferUtil.getString("accessToken", "")
            var patientId = SharePreferUtil.getInt("patientId", 0)
            // Only a stored login with a non-empty token and a non-zero patientId reaches the
            // network; for example, patientId 0 goes straight to LoginActivity.
            if (isLogin && !TextUtils.isEmpty(accessToken) && patientId != 0) {
                loadPatientData(accessToken!!, patientId)
            } else {
                LogUtil.i("hul", "------------------------------->>>11")
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }
        } else {
            // Suspends until the user taps agree or refuse, or dismisses the dialog. The first-open
            // flag is cleared and the guide is opened whichever way it closes.
            showAgreementDialog()
            LogUtil.i("hul", "------------------------------->>>11")
            PreUtils.putBoolean(this@SplashActivity, "is_first_open_app", false)
            startActivity(Intent(this@SplashActivity, GuideActivity::class.java))
            finish()
        }
    }

    private fun loadPatientData(accessToken: String, patientId: Int) {
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        // The result arrives asynchronously in loadPatientViewSuccess or loadPatientViewFailed,
        // and each of these finishes this activity.
        loadPatientPresenter!!.getPatientByPatientId(accessToken, patientId)
    }

    /**
     * On code 0 the profile and meal reminder times are cached before navigating, so the next
     * screen can read them from preferences.
     */
    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        if (0 == result.code) {
            SharePreferUtil.putLong("last_login_time", System.currentTimeMillis())
            SharePreferUtil.putBoolean("is_login", true)
            SharePreferUtil.putString("fullName", result.data.userInfoVo.fullName)
            SharePreferUtil.putInt("gender", result.data.userInfoVo.gender)
            SharePreferUtil.putInt("registPercentage", result.data.userInfoVo.registPercentage)
            AppUtils.spCacheEatTime(
                result.data.patientTimeRemindShowVo.breakfastRemindTime,
                result.data.patientTimeRemindShowVo.lunchRemindTime,
                result.data.patientTimeRemindShowVo.dinnerRemindTime
            )

            if (!TextUtils.isEmpty(result.data.age.toString())) {
                SharePreferUtil.putString("age", result.data.age.toString())
            }
            if (!TextUtils.isEmpty(result.data.userInfoVo.avatar)) {
                SharePreferUtil.putString("avatar", result.data.userInfoVo.avatar)
            }

            // A registPercentage of 0 sends the user back to LoginActivity instead of
            // MainActivity.
            if (0 == result.data.userInfoVo.registPercentage) {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }
        } else {
            // The code is compared as text, so a numeric code of 10002 matches; only this code
            // clears the login flags and shows the timeout toast.
            if ("10002" == result.code.toString()) {
                SharePreferUtil.clearPreference("is_login")
                SharePreferUtil.clearPreference("last_login_time")
                ToastUtil.ShowToast("登录超时，请重新登录")
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            } else {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            }
        }
        finish()
    }

    override fun loadPatientViewFailed(message: String?) {
        // With this exact offline message, the cached registPercentage picks the screen without a
        // fresh profile: a stored 0, or none, gives LoginActivity, and anything else gives
        // MainActivity.
        if ("似乎已断开与互联网的连接。" == message) {
            if (0 == SharePreferUtil.getInt("registPercentage", 0)) {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }
            finish()
        } else {
            // Any other failure forces a new login and shows the message, or a fixed text when the
            // message is null or empty.
            if (TextUtils.isEmpty(message)) {
                ToastUtil.ShowToast("获取个人信息失败，请重新登录")
            } else {
                ToastUtil.ShowToast(message!!)
            }
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            finish()
        }
    }

    fun getAd() {
        adPresenter = AdPresenterImpl(this)
        // The ad request runs independently of the countdown; its outcome comes back in
        // getAdViewSuccess or getAdViewFailed.
        adPresenter!!.getAd(2)
    }

    fun checkUpgrade() {
        val version = getRecentVersion()
        // A null or blank version sends no request, and then CheckUpgradeViewSuccess/Failed, the
        // only callers of splash() here, do not run.
        if (version == null || version.isBlank()) {
            return
        }
        checkUpgradePresenter.checkUpgrade(version!!)
    }

    /**
     * Returns the installed versionName, or "" when the package lookup throws
     * NameNotFoundException.
     */
    fun getRecentVersion() : String? {
        val pm: PackageManager = getPackageManager()
        try {
            val pi: PackageInfo = pm.getPackageInfo(packageName, 0)
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    override fun CheckUpgradeViewSuccess(result: CheckUpgradeEntity) {
        // Accepts either "0" or "200" as success, but only with non-null data; an UpgradeHelper
        // dialog then takes over, and the countdown waits for the listener.
        if (("0" == result.code || "200" == result.code) && result.data != null) {
            if (result.data != null) {
                var helper = UpgradeHelper(this, result.data!!, onUpgradeListener).apply {
                    showUpgradeDialog()
                }
                upgradeHelper = helper
            } else {
                LogUtil.i("upgrade", "删除apk = " + UpgradeUtils.deleteAPK(this))
            }
        } else if ("CK004".equals(result.code)) {
            // "CK004" and every other code start the countdown directly.
            splash()
        } else {
            splash()
        }
    }

    /**
     * A failed check never blocks the launch; it starts the countdown like a declined upgrade.
     */
    override fun CheckUpgradeViewFailed(message: String?) {
        splash()
    }

    override fun getAdViewSuccess(result: AdListEntity) {
        // Needs code "0" and at least one entry; only the first entry is used.
        if (result.code.toString().equals("0") && !result.data.isEmpty()) {
            LogUtil.i(TAG, "load ad...")
            ad = result.data[0]

            val options = RequestOptions()
                    .error(R.drawable.imgbg_starpage)
            Glide.with(this)
                    .load(R.drawable.imgbg_starpage)
                    .apply(options)
                    .into(findViewById<ImageView>(R.id.iv_ad))

            // The click handler is installed only when the ad has a jump URL, so tapping an ad
            // without one does nothing.
            if (!TextUtils.isEmpty(ad!!.advertJumpUrl)) {
                findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
                    advertClick()
                    // Type 2 stops the countdown before opening AdDetailActivity with request code
                    // 100. Type 1 opens a mini program while the countdown keeps running.
                    if (ad!!.advertJump == 2) {
                        LogUtil.i(TAG, "跳转广告H5页面，停止倒计时任务.")
                        closeTask()
                        var intent = Intent(this@SplashActivity, AdDetailActivity::class.java)
                        intent.putExtra("allowShare", ad!!.allowShare)
                        intent.putExtra("ad_url", ad!!.advertJumpUrl)
                        intent.putExtra("ad_title", ad!!.advertName)
                        startActivityForResult(intent, 100)
                    } else if (ad!!.advertJump == 1) {
                        WxShareAndLoginUtils.launchMiniProgram(this@SplashActivity, "YOUR_MINI_PROGRAM_ID", ad!!.advertJumpUrl)
                    }
                }
            }
        }
    }

    /**
     * Failure only logs, and the splash flow goes on without an ad.
     */
    override fun getAdViewFailed(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            LogUtil.i(TAG, "get ad failed, $message")
        }
    }

    /**
     * Cancels the task and the timer, purges the timer's queue, then nulls both; calling it twice
     * is harmless because of the null checks.
     */
    private fun closeTask() {
        if (task != null) {
            task!!.cancel()
            task = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeTask()
        // Releases the upgrade helper if a dialog was ever created.
        upgradeHelper?.uninit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Navigation resumes 500 ms after returning, since closeTask stopped the countdown before
        // the ad page opened. Unless the first-launch agreement is pending, the activity finishes
        // at 1000 ms.
        Handler().postDelayed({
            toNextPage()
        }, 500)
        Handler().postDelayed({
            if (!PreUtils.getBoolean(this@SplashActivity, "is_first_open_app", true)) {
                finish()
            }
        }, 1000)
    }

    /**
     * dialog.dismiss() does not fire the cancel listener, so each way out resumes the continuation
     * exactly once; a second resume would throw IllegalStateException.
     */
    private suspend fun showAgreementDialog(): Boolean = suspendCoroutine { continuation ->
        AlertDialog.Builder(this)
            .setTitle("用户登录指引")
            .setPositiveButton("同意") { dialog, which ->
                dialog.dismiss()
                agreeUserAgreement = true
                continuation.resume(true)
            }
            .setNegativeButton("拒绝") { dialog, which ->
                dialog.dismiss()
                agreeUserAgreement = false
                continuation.resume(false)
            }
            .setOnCancelListener {
                agreeUserAgreement = false
                continuation.resume(false)
            }
            .create()
            .let {
                val textView = TextView(it.context).apply {
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP ,16f)
                    setLineSpacing(0f ,1.2f)
                    setPadding(70 ,20 ,60 ,0)
                }
                val sp = SpannableStringBuilder()
                sp.append("欢迎使用“艾糖”！我们非常重视你的个人隐私和隐私保护，在您使用“艾糖”服务之前，请您仔细阅读《艾糖隐私协议》，我们将严格保护你的个人信息安全，为您提供更好的服务体验。")
                // Makes characters 46 to 54 of the text clickable; tapping them opens
                // UserAgreementActivity without closing the dialog.
                sp.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        startActivity(Intent(this@SplashActivity ,UserAgreementActivity::class.java))
                    }
                } ,46 ,54  ,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = sp
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                it.setView(textView)
                it.show()
            }
    }

    fun advertClick() {
        if (advertClickPresenter == null) {
            advertClickPresenter = AdvertClickPresenterImpl(this)
        }
        var deviceId = AppUtils.getDeviceUuid()
        LogUtil.i(TAG, "唯一设备ID: $deviceId")
        var userId = SharePreferUtil.getInt("user_id_g", -1)
        // A missing user id, stored as -1, is sent as an empty string; for example, a stored 123
        // is sent as "123".
        var id: String = if (userId == -1) {
            ""
        } else {
            userId.toString()
        }
        var nid = ad!!.id
        advertClickPresenter!!.advertClick(id, nid, deviceId)
    }

    /**
     * The click report only logs its outcome and does not affect navigation.
     */
    override fun advertClickViewSuccess(result: CommNoDataEntity) {
        LogUtil.i(TAG, "点击广告增加点击量 success")
    }

    override fun advertClickViewFailed(message: String?) {
        LogUtil.i(TAG, "点击广告增加点击量 failed")
    }
}
