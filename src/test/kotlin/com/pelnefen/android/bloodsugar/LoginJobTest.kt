/*
 * Drives LoginActivity under Robolectric by filling its phone and code fields and clicking its
 * buttons, while the base class's server answers the app's requests. The first test checks that
 * agreeing in the consent dialog lets a later login tap reach the server. The second asks for an
 * SMS code, reads it from the server's outbox, tries a wrong code, and then logs in. It checks the
 * saved preferences, the next screen, the local user row, and whether the server accepts the
 * token. Replies arrive asynchronously, so each step waits through the base class's waitUntil,
 * idle and toast helpers.
 */
package com.pelnefen.android.bloodsugar

import android.widget.EditText
import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.SupplementUserinfoActivity
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 8: log in by phone and SMS code, LoginActivity -> presenter -> model -> RetrofitService -> backend stand-in. */
class LoginJobTest : AppTest() {
    private val phone = "13800138000"

    @Test
    fun agreeingInTheDialogLetsTheNextLoginTapGoOn() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are used.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.ce_login_phoneNum).setText(phone)
        activity.findViewById<EditText>(R.id.ce_login_psw).setText("000000")
        // The agreement box is not ticked here, and this tap is expected to bring up the consent
        // dialog instead of logging in.
        activity.findViewById<android.view.View>(R.id.bt_login).performClick()
        waitUntil("the agreement dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1).performClick()
        idle()
        // No code was requested in this test, so once the tap gets past the agreement check the
        // server can only refuse it.
        activity.findViewById<android.view.View>(R.id.bt_login).performClick()
        // The refusal toast shows that the tap got past the agreement check.
        toast("验证码错误")
    }

    @Test
    fun logInWithTheSmsCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.ce_login_phoneNum).setText(phone)
        // Ticking the agreement first lets the later login taps skip the dialog.
        activity.findViewById<android.view.View>(R.id.cb_agreement).performClick()

        activity.findViewById<android.view.View>(R.id.tv_login_verification_code).performClick()
        toast("短信发送成功")
        // The outbox is keyed by AppUtils.encrypt of the number, not the plain number; !! fails
        // the test here if no code was stored.
        val code = server.smsOutbox[AppUtils.encrypt(phone)]!!

        // a wrong code is refused and nothing is saved
        activity.findViewById<EditText>(R.id.ce_login_psw).setText(if (code == "000000") "111111" else "000000")
        // The wrong code is picked so it can never equal the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        activity.findViewById<android.view.View>(R.id.bt_login).performClick()
        toast("验证码错误")
        assertEquals("", SharePreferUtil.getString("accessToken", ""))
        // Besides the empty token, no screen was started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // the code the server sent logs in: a new account goes on to fill in its profile
        activity.findViewById<EditText>(R.id.ce_login_psw).setText(code)
        activity.findViewById<android.view.View>(R.id.bt_login).performClick()
        // The login reply is asynchronous, so the test waits until the token preference is filled.
        waitUntil("the login") { SharePreferUtil.getString("accessToken", "")!!.isNotEmpty() }
        val token = SharePreferUtil.getString("accessToken", "")!!
        val patientId = SharePreferUtil.getInt("patientId", 0)
        // The default is 0, so a positive value means an id was saved.
        assertTrue(patientId > 0)
        assertEquals(phone, SharePreferUtil.getString("mobileNumber", ""))
        // The default of -1 tells a stored 0, which marks a new account, apart from a missing key.
        assertEquals(0, SharePreferUtil.getInt("registPercentage", -1))
        assertTrue(SharePreferUtil.getBoolean("is_login", false))
        assertEquals(SupplementUserinfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the user row holds the account the server answered with
        val user = Gson().fromJson(UserDaoUtils(activity).queryUserByPatientId(patientId).userInfoStr, UserEntity::class.java)
        assertEquals(phone, user.mobileNumber)
        assertEquals(token, user.accessToken)

        // the saved token is accepted; the code was used up
        val patient = RetrofitUtils.retrofitService.getPatientByPatientId(token, patientId).blockingFirst()
        assertEquals(0, patient.code)
        assertEquals(patientId, patient.data.patientId)
        // The outbox entry is gone after a successful login, so the same code cannot be used
        // twice.
        assertNull(server.smsOutbox[AppUtils.encrypt(phone)])
    }
}
