/*
 * Covers app start-up and the first screens by building real activities under Robolectric and
 * reading what they start next. splash() builds SplashActivity and lets its routing begin. Each
 * test then sets preferences, server data, permissions or system shadows beforehand, and checks
 * the next started intent, toasts, dialogs or server rows afterwards. The base class supplies app,
 * server, logIn, open, nextScreen, waitUntil and idle, and most steps wait on them because the
 * app's network replies are asynchronous.
 */
package com.pelnefen.android.bloodsugar

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.idlefish.flutterboost.FlutterBoost
import com.pelnefen.android.bloodsugar.activity.GuideActivity
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.PolarizationActivity
import com.pelnefen.android.bloodsugar.activity.SplashActivity
import com.pelnefen.android.bloodsugar.activity.UserAgreementActivity
import com.pelnefen.android.bloodsugar.activity.home.AdDetailActivity
import com.pelnefen.android.bloodsugar.bean.EmergencyContactDto
import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.exception.GluCrashHandler
import com.pelnefen.android.bloodsugar.utils.PreUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.yhao.floatwindow.FloatWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

/** Jobs 1-7: start-up, Splash routing, advert, upgrade, first run, agreement, SOS button. */
class StartupJobsTest : AppTest() {
    /**
     * Returns the activity itself so a test can reach its views and timer while its routing goes
     * on.
     */
    private fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun appStartInstallsCrashHandlerChannelAndFlutter() {
        // The application object the app keeps must be the same one Robolectric created.
        assertSame(app, MyApplication.instance)
        assertSame(GluCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler())
        // getNotificationChannel gives null if start-up created no channel, and the test then
        // fails on channel.name.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(MyApplication.NOTIFY_CHANNEL_ID)
        assertEquals(MyApplication.NOTIFY_CHANNEL_NAME, channel.name)
        // FlutterBoost follows the app's screens
        val login = open(LoginActivity::class.java)
        // FlutterBoost must report the activity just opened as its current one.
        assertSame(login, FlutterBoost.instance().currentActivity())
    }

    @Test
    fun splashLogsInWithTheSavedTokenAndSendsAnExpiredOneToLogin() {
        // Marks the app as already opened so the splash skips the first-run consent path.
        PreUtils.putBoolean(app, "is_first_open_app", false)
        val user = logIn()
        // Sets the name and age 42 on the server so the splash has a full profile to copy into
        // preferences.
        RetrofitUtils.retrofitService.updatePatientInfo(user.accessToken,
            UserInfoDto(42, 1, false, false, true, false, false, 1, "李梅", user.patientId, null, "")).blockingFirst()
        // Drops any intents from logging in, so nextScreen sees only what the splash starts.
        shadowOf(app).clearNextStartedActivities()

        splash()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertEquals("李梅", SharePreferUtil.getString("fullName", ""))
        // The age is kept as text, and a full profile records 100 as its registration percentage.
        assertEquals("42", SharePreferUtil.getString("age", ""))
        assertEquals(100, SharePreferUtil.getInt("registPercentage", 0))

        // a token the server no longer knows: 10002 clears the login and goes to LoginActivity
        SharePreferUtil.putString("accessToken", "expired")
        splash()
        assertEquals(LoginActivity::class.java.name, nextScreen().component!!.className)
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast())
        // Besides the redirect and the toast, the login flag must be cleared.
        assertFalse(SharePreferUtil.getBoolean("is_login", false))
    }

    @Test
    fun tappingTheSplashAdvertCountsTheClickAndOpensTheAdPage() {
        PreUtils.putBoolean(app, "is_first_open_app", false)
        val activity = splash()
        val ad = activity.findViewById<ImageView>(R.id.iv_ad)
        // tapped during the countdown, which starts on the upgrade check's reply
        waitUntil("the advert") { ad.hasOnClickListeners() && activity.timer != null }
        // Clicked only once both the listener and the countdown timer exist.
        ad.performClick()
        val page = nextScreen()
        assertEquals(AdDetailActivity::class.java.name, page.component!!.className)
        assertEquals(server.baseUrl + "h5/courseware?coursewareId=1", page.getStringExtra("ad_url"))
        assertEquals("控糖小知识", page.getStringExtra("ad_title"))
        // The click is counted asynchronously, so the test waits for the server row; single() then
        // fails if the click was counted twice.
        waitUntil("the click count") { server.rows("click").isNotEmpty() }
        assertEquals(1, server.rows("click").single().get("advertId").asInt)
        // back from the advert the app goes on, to login when not logged in
        shadowOf(activity).receiveResult(page, android.app.Activity.RESULT_OK, null)
        idle(500)
        // Without a login, the splash goes on to LoginActivity.
        assertEquals(LoginActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun anOlderAppIsOfferedTheNewVersionWhichIsDownloadedAndInstalled() {
        PreUtils.putBoolean(app, "is_first_open_app", false)
        // Gives the installed app version "0.9", older than the version the dialog title is
        // expected to name.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        // Granting storage access lets the upgrade go straight to the download.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // a device's DownloadManager never hands out id 0 (the app's failure value); the shadow's first id is 0
        val dm = app.getSystemService(DownloadManager::class.java)
        // This extra request uses up id 0, so the app's download gets id 1.
        dm.enqueue(DownloadManager.Request(android.net.Uri.parse(server.baseUrl + "files/other")))
        splash()
        waitUntil("the upgrade dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.txtTitle).text.contains("1.0"))
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.txtChangelog).text.toString())
        dialog.findViewById<android.view.View>(R.id.btnUpgrade).performClick()

        // Two requests: the one above and the app's download.
        assertEquals(2, shadowOf(dm).requestCount)
        val request = shadowOf(shadowOf(dm).getRequest(1))
        assertEquals(server.baseUrl + "files/app-release.apk", request.uri.toString())
        // the system finishes the download; the app hands the package to the installer
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // The id 1 matches the app's request, so the app treats the finished download as its own.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L))
        val install = nextScreen()
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The package is handed on with the APK MIME type through ACTION_VIEW.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun firstRunAsksForConsentThenGuidesToLogin() {
        // is_first_open_app is not set, so the splash takes the first-run path.
        splash()
        waitUntil("the agreement dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1).performClick()
        val guide = nextScreen()
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        // The default of true means false was written by the consent step.
        assertFalse(PreUtils.getBoolean(app, "is_first_open_app", true))

        val activity = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().visible().get()
        activity.mImageList[0].performClick()
        // A tap on the first guide page starts nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Jumps to the last page without animation; idle lets the pager settle before the tap.
        activity.findViewById<ViewPager>(R.id.guidePages).setCurrentItem(3, false)
        idle()
        activity.mImageList[3].performClick()
        assertEquals(LoginActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun leavingTheGuideWhileStillPolarizingOpensThePolarizationScreen() {
        // A logged-in user who is still wearing a sensor.
        SharePreferUtil.putBoolean("is_login", true)
        SharePreferUtil.putBoolean("isWear", true)
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().visible().get()
        activity.findViewById<ViewPager>(R.id.guidePages).setCurrentItem(3, false)
        idle()
        activity.mImageList[3].performClick()
        assertEquals(PolarizationActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun closingTheFirstRunAgreementWithBackStillGuides() {
        splash()
        waitUntil("the agreement dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // cancel() closes the dialog as the back key would.
        ShadowDialog.getLatestDialog().cancel()
        assertEquals(GuideActivity::class.java.name, nextScreen().component!!.className)
        // Even without agreement, the first-run flag is written.
        assertFalse(PreUtils.getBoolean(app, "is_first_open_app", true))
    }

    @Test
    fun theAgreementOpensFromLoginAndShowsThePolicyPage() {
        val login = open(LoginActivity::class.java)
        login.findViewById<android.view.View>(R.id.tv_agreement).performClick()
        val next = nextScreen()
        assertEquals(UserAgreementActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(UserAgreementActivity::class.java, next).setup().get()
        // Collects every text under the title bar, hidden or not, and looks for the policy title
        // among them.
        assertTrue(page.findViewById<android.view.ViewGroup>(R.id.appTitle).let { texts(it) }.contains("隐私协议"))
        // The WebView must load exactly this URL, including the patient client type.
        assertEquals("https://agreement.example/protocol?clientType=patient", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun theSosButtonAlertsTheEmergencyContact() {
        val user = logIn()
        // Lets the app draw overlays, so the floating window can be added.
        ShadowSettings.setCanDrawOverlays(true)
        (app as MyApplication).showXFK()
        FloatWindow.get().show()
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // The last ImageView added to the window manager is taken as the SOS button.
        val sos = wm.views.filterIsInstance<ImageView>().last()

        // without an emergency contact the server refuses and the user is told why
        sos.performClick()
        toast("请先设置紧急联系人")
        RetrofitUtils.retrofitService.updatePatientEmergencyContact(user.accessToken,
            EmergencyContactDto("王强", "13900139000", 1, user.patientId)).blockingFirst()
        sos.performClick()
        toast("已通知紧急联系人王强")
        // Exactly one SOS row is recorded, and it carries this patient's id.
        assertEquals(user.patientId, server.rows("sos").single().get("patientId").asInt)
    }

    /**
     * Reads every TextView under v, including hidden ones and empty texts.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }
}
