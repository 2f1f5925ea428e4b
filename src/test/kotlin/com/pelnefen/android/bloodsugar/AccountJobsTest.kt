/*
 * Robolectric tests of the account screens, built on AppTest, which starts the BackendServer in
 * server before each test. A test builds each screen from the intent the app itself started (go,
 * which calls nextScreen), sets view text, taps or clicks, and waits for the expected toast. It
 * then checks what server recorded (patients, smsOutbox, rows, requests), along with shared
 * preferences and the local database. The private helpers are reused across tests: sendCode
 * reaches the code page, typeCode fills the code boxes, setPassword submits the password form,
 * pick turns a popup wheel, and weChatAnswers delivers a WeChat sign-in response.
 */
package com.pelnefen.android.bloodsugar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnefen.android.bloodsugar.activity.InputVerificationCodeActivity
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.tmp.RegistFiveActivity
import com.pelnefen.android.bloodsugar.activity.RegistFourActivity
import com.pelnefen.android.bloodsugar.activity.RegistOneActivity
import com.pelnefen.android.bloodsugar.activity.RegistThreeActivity
import com.pelnefen.android.bloodsugar.activity.RegistTwoActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.activity.SettingActivity
import com.pelnefen.android.bloodsugar.activity.SettingPswActivity
import com.pelnefen.android.bloodsugar.activity.SgDbActivity
import com.pelnefen.android.bloodsugar.activity.SupplementUserinfoActivity
import com.pelnefen.android.bloodsugar.activity.tmp.RetrievePasswordActivity
import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogcatHelper
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipInputStream

/** Jobs 9-17: WeChat sign-in and phone binding, profile, settings, account, logs, local rows, password, registration. */
class AccountJobsTest : AppTest() {
    /**
     * Every login, SMS and registration step uses this phone; the server's SMS outbox is keyed by
     * its AppUtils.encrypt form.
     */
    private val phone = "13800138000"

    /**
     * nextScreen fails unless the next started activity is of this class. Building from that
     * intent keeps the extras the previous screen put on it.
     */
    private fun <T : Activity> go(type: Class<T>): T = Robolectric.buildActivity(type, nextScreen(type)).setup().get()

    /** Logged in by phone (LoginActivity has already moved on). */
    private fun loggedIn() = logIn(phone).also { shadowOf(app).clearNextStartedActivities() }

    /** Deletes what is in the code boxes, then types [code]. */
    private fun typeCode(activity: Activity, code: String) {
        // The boxes are the EditText children of verificationCodeInput, in layout order; any other
        // child type makes the cast throw.
        val boxes = activity.v<ViewGroup>(R.id.verificationCodeInput).let { g -> (0 until g.childCount).map { g.getChildAt(it) as EditText } }
        boxes.reversed().forEach { it.setText("") }
        // Character i goes into box i, so a six-character code needs at least six boxes, or the
        // index throws.
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
    }

    /** SendMessageActivity: the phone is sent a code; the code page opens. */
    private fun sendCode(): Activity {
        val send = go(SendMessageActivity::class.java)
        send.v<EditText>(R.id.ce_regist_phoneNum).setText(phone)
        // tap, not performClick, sleeps past the 500 ms double-click guard, so this click is not
        // dropped.
        tap(send.v(R.id.bt_regist_code))
        // The code page must be the next screen started after the send.
        return go(InputVerificationCodeActivity::class.java)
    }

    /**
     * again defaults to psw, so one argument submits matching passwords. The activity is returned
     * so callers can read its title.
     */
    private fun setPassword(psw: String, again: String = psw) = go(SettingPswActivity::class.java).apply {
        v<EditText>(R.id.ce_settingPsw_psw).setText(psw)
        v<EditText>(R.id.ce_settingPsw_confirmPsw).setText(again)
        v<View>(R.id.bt_settingPsw_regist).performClick()
    }

    /** Turns the wheel of a pick-one popup to [index] as a user scrolls it, then confirms. */
    private fun pick(pop: PopupWindow, index: Int) {
        // Lets work posted by the click that opened the popup run before the wheel is looked up.
        idle()
        val wheel = pop.contentView.findViewById<NumberPicker>(R.id.wheelview)
        // The wheel is moved by accessibility scroll actions, as a user's swipes would move it.
        // The assert pins the result: index+1 scrolls must land on index, e.g. 34 scrolls for
        // index 33.
        repeat(index + 1) { wheel.accessibilityNodeProvider.performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null) }
        assertEquals(index, wheel.value)
        pop.contentView.findViewById<View>(R.id.ar_sure).performClick()
    }

    /** What WeChat hands the app's WXEntryActivity after the user allows the sign-in. */
    private fun weChatAnswers(code: String) {
        // errCode 0 marks the sign-in as allowed. The code is what the app hands to the backend.
        val resp = SendAuth.Resp().apply { this.code = code; state = "test_login"; errCode = 0 }
        // The response goes through the WeChat SDK's own channel, addressed to this app's package
        // and the app id from Constant, so it arrives as a real one would.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=" + Constant.WX_APP_ID
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
            launchMode = 0
        })
        // The SDK starts WXEntryActivity; building it from that intent runs the app's handling of
        // the response.
        val entry = nextScreen(WXEntryActivity::class.java)
        Robolectric.buildActivity(WXEntryActivity::class.java, entry).setup()
    }

    @Test
    fun weChatSignInLogsTheUserInByTheAuthCode() {
        weChatAnswers("wxcode1")
        // A new WeChat user is sent on to phone binding next.
        nextScreen(SendMessageActivity::class.java)
        // single() also proves the sign-in created exactly one patient.
        val patient = server.patients.values.single()
        assertEquals("wx-wxcode1", patient.get("openid").asString)
        assertEquals("wx-wxcode1", SharePreferUtil.getString("openid", ""))
        assertEquals(patient.get("patientId").asInt, SharePreferUtil.getInt("patientId", 0))
        val token = SharePreferUtil.getString("accessToken", "")!!
        // A request with the saved token answering code 0 shows the session is live on the server.
        assertEquals(0, RetrofitUtils.retrofitService.getPatientByPatientId(token, patient.get("patientId").asInt).blockingFirst().code)
    }

    @Test
    fun aWeChatAccountIsBoundToThePhoneByItsSmsCode() {
        weChatAnswers("wxcode2")
        val input = sendCode()
        val code = server.smsOutbox[AppUtils.encrypt(phone)]!!
        // The wrong code is picked so that it always differs from the real one.
        typeCode(input, if (code == "000000") "111111" else "000000")
        toast("验证码错误")
        typeCode(input, code)
        toast("手机号绑定成功")
        nextScreen(SupplementUserinfoActivity::class.java)
        val patient = server.patients.values.single()
        assertEquals(phone, patient.get("mobileNumber").asString)
        assertEquals("wx-wxcode2", patient.get("openid").asString)
        assertEquals(phone, SharePreferUtil.getString("mobileNumber", ""))
        // with the profile filled in, the same WeChat user next goes straight in, saved on the phone
        val pid = patient.get("patientId").asInt
        // The profile is filled in through the API so the next sign-in finds a complete account.
        RetrofitUtils.retrofitService.updatePatientInfo(SharePreferUtil.getString("accessToken", "")!!,
            UserInfoDto(50, 0, false, false, false, false, false, 1, "周强", pid, null, "")).blockingFirst()
        // The local profile JSON is blanked, so the final assert proves the second sign-in wrote
        // it again from the server.
        UserDaoUtils(app).run { updateUser(queryUserByPatientId(pid).apply { userInfoStr = "{}" }) }
        weChatAnswers("wxcode2")
        nextScreen(MainActivity::class.java)
        assertTrue(SharePreferUtil.getBoolean("is_login", false))
        assertEquals("周强", Gson().fromJson(UserDaoUtils(app).queryUserByPatientId(pid).userInfoStr, UserEntity::class.java).fullName)
    }

    @Test
    fun theHealthProfileIsSavedAndComesBack() {
        // logIn, unlike loggedIn, leaves the screen handleLogin started in the queue, and go
        // expects that screen to be the profile form.
        val user = logIn(phone)
        val form = go(SupplementUserinfoActivity::class.java)
        form.v<EditText>(R.id.et_fullName).setText("陈静")
        form.v<View>(R.id.rb_sex_woman).performClick()
        form.v<View>(R.id.bt_submit).performClick()
        toast("请选择年龄")
        form.v<View>(R.id.layout_age).performClick()
        // Wheel index 33 is saved as age 34, as asserted below.
        pick(form.pop!!, 33)
        form.v<View>(R.id.rb_is_pregnant_yes).performClick()
        form.v<View>(R.id.et_pregnant_time).performClick()
        // android.R.id.button1 is the positive button; the date dialog is accepted with whatever
        // date it shows.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        form.v<View>(R.id.rb_family_history_yes).performClick()
        form.v<View>(R.id.rb_history_3).performClick()
        // an ID number of the wrong length is refused before anything is sent
        form.v<EditText>(R.id.tv_id).setText("12345")
        form.v<View>(R.id.bt_submit).performClick()
        toast("请输入有效身份证号")
        // An empty ID number is accepted.
        form.v<EditText>(R.id.tv_id).setText("")
        form.v<View>(R.id.bt_submit).performClick()
        toast("操作成功!")
        nextScreen(MainActivity::class.java)

        val saved = RetrofitUtils.retrofitService.getPatientByPatientId(user.accessToken, user.patientId).blockingFirst().data
        assertEquals("陈静", saved.userInfoVo.fullName)
        assertEquals(34, saved.age)
        assertEquals(1, saved.userInfoVo.gender)
        assertTrue(saved.isPregnant && saved.isHaveAFamilyHistory)
        assertEquals("2020-02-28 00:00:00", saved.pregnantTime)
        // The third history option is stored as issueType 2.
        assertEquals(2, saved.issueType)
        // reopened for editing (as Setting opens it) the form shows what was saved
        val edit = Robolectric.buildActivity(SupplementUserinfoActivity::class.java,
            Intent(app, SupplementUserinfoActivity::class.java).putExtra("type", "change")).setup().get()
        // The form fills its fields only after its data arrives, so the test polls rather than
        // reading at once.
        waitUntil("the saved profile") { edit.v<EditText>(R.id.et_fullName).text.toString() == "陈静" }
        assertEquals("34", edit.v<TextView>(R.id.tv_age).text.toString())
        assertEquals("2020-02-28", edit.v<EditText>(R.id.et_pregnant_time).text.toString())
        assertTrue(edit.v<android.widget.RadioButton>(R.id.rb_history_3).isChecked)
    }

    @Test
    fun aCameraPhotoBecomesTheAvatar() {
        val user = loggedIn()
        // Mounted storage and the camera permission are set before the avatar tap, so the camera
        // choice goes ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val setting = open(SettingActivity::class.java)
        tap(setting.v(R.id.layout_user_avatar))
        setting.pop!!.contentView.findViewById<View>(R.id.item_popupwindows_phone).performClick()
        // The capture intent is taken from the activity's started-for-result queue and answered
        // with an 8×8 bitmap in the "data" extra.
        val camera = shadowOf(setting).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        shadowOf(setting).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The upload finishes asynchronously; the avatar preference is set only once a URL comes
        // back.
        waitUntil("the new avatar") { SharePreferUtil.getString("avatar", "")!!.isNotEmpty() }
        val url = SharePreferUtil.getString("avatar", "")!!
        assertEquals(url, server.patients[user.patientId]!!.get("avatar").asString)
        // Fetching the URL shows the image bytes really reached the server.
        assertTrue(URL(url).readBytes().isNotEmpty())
    }

    @Test
    fun loggingOutEndsTheSessionAndUnregisteringDeletesTheAccount() {
        val user = loggedIn()
        val setting = open(SettingActivity::class.java)
        tap(setting.v(R.id.bt_setting_loginout))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        nextScreen(LoginActivity::class.java)
        // The token is cleared locally at once; the server side is then polled until the old token
        // gets code 10002.
        assertEquals("", SharePreferUtil.getString("accessToken", ""))
        waitUntil("the server to drop the session") {
            RetrofitUtils.retrofitService.getPatientByPatientId(user.accessToken, user.patientId).blockingFirst().code == 10002
        }

        // A fresh login returning the same patientId shows logging out kept the account.
        assertEquals(user.patientId, loggedIn().patientId)
        tap(open(SettingActivity::class.java).v(R.id.unregister))
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        toast("注销成功")
        nextScreen(LoginActivity::class.java)
        // After unregistering, the server record is gone and the login flag is false.
        assertNull(server.patients[user.patientId])
        assertFalse(SharePreferUtil.getBoolean("is_login", false))
    }

    @Test
    fun theDiagnosticLogsAreZippedAndUploaded() {
        loggedIn()
        // The file name depends on today's date in yyyy-MM-dd form, the same day the upload looks
        // for.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // what the log collector writes on a device (the host has no logcat)
        File(AppUtils.appCacheFile(app)).apply { mkdirs() }.resolve(LogcatHelper.getLogFileName(day)).appendText("E/ble: connect failed\n")
        tap(open(SettingActivity::class.java).v(R.id.layout_upload_log))
        toast("操作成功")
        // single() fails unless exactly one log row was stored.
        val row = server.rows("log").single()
        assertEquals(phone, row.get("tel").asString)
        val zip = ZipInputStream(URL(row.get("logUrl").asString).openStream())
        // Entries are read until nextEntry returns null.
        val names = generateSequence { zip.nextEntry }.map { it.name }.toList()
        // The names are passed as the failure message, so a miss shows what the zip held.
        assertTrue(names.toString(), names.any { it.endsWith(LogcatHelper.getLogFileName(day)) })
    }

    @Test
    fun theLocalRowsViewerListsTheLastWearNewestFirst() {
        // The wear and sg rows below carry patientId 7 to match this preference.
        SharePreferUtil.putInt("patientId", 7)
        val start = System.currentTimeMillis() - 3600_000L
        WearDaoUtils(app).insertWear(Wear(null, 7, start, DateUtils.getTimeByMillis(start), "", "C0:11:22:33:44:55", "GT2401010001",
            Constant.wearStatus.WEARING, start, -1f, 0, 0))
        val sg = SgDaoUtils(app)
        // Three rows at 3-minute steps: n = 1, 2, 3 gives times of start + 180, 360 and 540 s and
        // package numbers 1 to 3.
        for (n in 1..3) sg.insertSg(Sg(null, 1000L + n, 1, "", 0f, DateUtils.getTimeByMillis(start + n * 180_000L), 100 + n, 7,
            5f + n, start.toString(), n, 90f, "", 100 + n, 0f, 0f, 0))
        val viewer = open(SgDbActivity::class.java)
        assertTrue(viewer.v<TextView>(R.id.tvWear).text.contains("sn: GT2401010001"))
        val list = viewer.v<ListView>(R.id.lv_sg)
        assertEquals(3, list.adapter.count)
        // Newest first means package numbers 3, 2, 1.
        assertEquals(listOf(3, 2, 1), (0 until 3).map { (list.adapter.getItem(it) as Sg).sgPackageNum })
    }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCode() {
        val user = loggedIn()
        // Clearing preferences leaves no session, as on a device where the user cannot log in.
        SharePreferUtil.clearAll()
        val retrieve = open(RetrievePasswordActivity::class.java)
        retrieve.v<EditText>(R.id.ce_retrievePsw_phoneNum).setText(phone)
        retrieve.v<View>(R.id.bt_retrievePsw_code).performClick()
        val input = go(InputVerificationCodeActivity::class.java)
        typeCode(input, server.smsOutbox[AppUtils.encrypt(phone)]!!)
        toast("验证成功")
        // The mismatched confirmation is submitted first to draw the mismatch toast.
        val psw = setPassword("abc12345", "abc12346")
        // The title read here shows the form opened in retrieve mode.
        assertEquals("找回密码", psw.v<TextView>(R.id.tv_settingPsw_title).text.toString())
        toast("两次输入的密码不一致")
        psw.v<EditText>(R.id.ce_settingPsw_confirmPsw).setText("abc12345")
        psw.v<View>(R.id.bt_settingPsw_regist).performClick()
        toast("密码修改成功")
        nextScreen(LoginActivity::class.java)
        assertEquals("abc12345", server.patients[user.patientId]!!.get("password").asString)
        // No recorded request may contain the new password as plain text.
        assertTrue(server.requests.none { "abc12345" in it.toString() })
    }

    @Test
    fun fiveStepRegistrationCreatesTheAccount() {
        val one = open(RegistOneActivity::class.java)
        one.v<EditText>(R.id.et_name).setText("赵敏")
        one.v<View>(R.id.cb_woman).performClick()
        // type fails unless the field takes focus on touch, then sets the text.
        one.v<EditText>(R.id.et_birth).type("1990-05-01")
        one.v<View>(R.id.bt_registOne_next).performClick()
        val two = go(RegistTwoActivity::class.java)
        two.v<View>(R.id.et_height).performClick()
        // Indices 25 and 38 come out as height 165 and weight 58 in the record checked below.
        pick(two.pop!!, 25)
        two.v<View>(R.id.et_weight).performClick()
        pick(two.pop!!, 38)
        two.v<View>(R.id.bt_registTwo_next).performClick()
        val three = go(RegistThreeActivity::class.java)
        // Clicks list item 1, passing position 1 and id 1.
        three.v<ListView>(R.id.lv_registThree).let { it.performItemClick(it, 1, 1) }
        three.v<View>(R.id.bt_registThree_next).performClick()
        val four = go(RegistFourActivity::class.java)
        four.v<View>(R.id.ar_diseaseType).performClick()
        // Index 1 on each of these two wheels is stored as "1" for issueType and isTakeTreatment.
        pick(four.pop!!, 1)
        four.v<View>(R.id.ar_takeTreatment).performClick()
        pick(four.pop!!, 1)
        four.v<View>(R.id.rb_pregnant_yes).performClick()
        four.v<View>(R.id.rb_familyHistory_yes).performClick()
        four.v<View>(R.id.bt_registFour_next).performClick()
        // Choosing pregnancy without a date blocks the next step with a toast.
        toast("请选择你的怀孕时间")
        four.v<EditText>(R.id.et_pregnantTime).type("2020-03-01")
        four.v<View>(R.id.bt_registFour_next).performClick()
        val five = go(RegistFiveActivity::class.java)
        five.v<EditText>(R.id.et_hbA1C).type("6.1")
        five.v<View>(R.id.bt_registFive_next).performClick()
        // The code page reached here gets the code the server sent for the phone.
        typeCode(sendCode(), server.smsOutbox[AppUtils.encrypt(phone)]!!)
        assertEquals("设置密码", setPassword("pass1234").v<TextView>(R.id.tv_settingPsw_title).text.toString())
        toast("注册成功")
        nextScreen(LoginActivity::class.java)

        val p = server.patients.values.single()
        // Each field is read as a string from the patient record and matched by position against
        // the expected list.
        assertEquals(listOf("赵敏", phone, "1", "1990-05-01", "165", "58", "1", "1", "1", "true", "true", "2020-03-01", "pass1234"),
            listOf("fullName", "mobileNumber", "gender", "dateOfBirth", "height", "weight", "lifeStyle", "issueType", "isTakeTreatment",
                "isHaveAFamilyHistory", "isPregnant", "pregnantTime", "password").map { p.get(it).asString })
        // Like the reset test, no request may carry the password as plain text.
        assertTrue(server.requests.none { "pass1234" in it.toString() })
        // the new account logs in straight to the main screen
        assertEquals(100, logIn(phone).registPercentage)
    }
}
