/*
 * Runs the sensor-wear jobs end to end through the app's screens, a Transmitter object,
 * Robolectric's shadow Bluetooth, the server API and the local database. Before each test,
 * freshProcess moves the shadow clock to today's date and drops any bound BLE service, so every
 * test starts with no link. The helpers build shared state: wearing registers one wear, with a
 * single start time, on the server, in the db and in SharePreferUtil, then starts the transmitter;
 * livePage brings MainActivity to the live curve; next follows a click to the screen it starts.
 * The countdown checks rely on idle moving that shadow clock by a known amount.
 */
package com.pelnefen.android.bloodsugar.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.ScanDeviceActivity
import com.pelnefen.android.bloodsugar.activity.monitor.BgValueSettingActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepFiveActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepFourActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepOneActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepThreeActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepTwoActivity
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.bean.EndWearMessage
import com.pelnefen.android.bloodsugar.bean.StartWearingDto
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.push.PushMessageReceiver
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.Constant.wearStatus
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import cn.jpush.android.api.NotificationMessage
import devices.Transmitter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Jobs 26-32, 34-35: sensor wear over BLE, against the transmitter stand-in. The screens and
 * BleDataUtils are instrumented so that they read the clock the transmitter measures on.
 */
@Config(instrumentedPackages = ["com.pelnefen.android.bloodsugar.activity", "com.pelnefen.android.bloodsugar.fragment", "com.pelnefen.android.bloodsugar.ble.BleDataUtils"])
class WearJobsTest : AppTest() {
    /**
     * Server calls go straight through the Retrofit service, both to set up state the screens
     * would otherwise create and to check what the screens sent.
     */
    private val api = RetrofitUtils.retrofitService
    /**
     * A getter rather than a stored value, so every use builds a new WearDaoUtils over the current
     * app.
     */
    private val wears get() = WearDaoUtils(app)

    /** As a fresh process: the app's clock at today's date, no BLE link. */
    @Before fun freshProcess() {
        // Uptime starts near zero in Robolectric; advancing it by the wall-clock time puts the
        // instrumented screens' clock on today's date, so wear times and formatted dates fall on
        // today rather than near the epoch.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        handleDisconnected(app)
        // A static reference survives between tests in the same class loader, so clearing it keeps
        // one test's bound service from reaching the next.
        MyApplication.mBleService = null
    }

    /** Clicks [id] on [from] and opens the screen it starts, as the system would. */
    private fun next(from: Activity, id: Int): Activity {
        // The click only asks the system to start an activity; Robolectric records the Intent
        // without creating anything, hence the wait and the manual build below.
        from.findViewById<View>(id).performClick()
        runUntil("the screen after ${from.javaClass.simpleName}") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // Builds the activity named by the Intent's component, passing that Intent so its extras
        // arrive, and runs it through create, start and resume; a missing component throws here.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** A sensor put on now: the wear on the server and in the db, its status saved, the transmitter measuring. */
    private fun wearing(me: UserEntity, status: Int): Transmitter {
        val start = SystemClock.uptimeMillis() // what the instrumented screens read as System.currentTimeMillis()
        // blockingFirst waits for the server to accept the wear before the db row is written, so
        // both exist before the transmitter starts.
        api.startWearing(me.accessToken, StartWearingDto(MAC, SN, "$start", me.patientId, DateUtils.getTimeByMillis(start))).blockingFirst()
        // The same start value is used as wear flag, start time and sensor start time, so server,
        // db and preferences agree on one wear.
        wears.insertWear(Wear(null, me.patientId, start, DateUtils.getTimeByMillis(start), "", MAC, SN, status, start, -1f, 0, 0))
        SharePreferUtil.putString("device_sn", SN)
        SharePreferUtil.putString("device_mac", MAC)
        // The wear status goes under the key the screens read, so they open on the page for this
        // status.
        SharePreferUtil.putInt(wearStatus.SP_KEY, status)
        SharePreferUtil.putLong("sgStartTime", start)
        // The transmitter starts measuring at once, so its package count runs from this start
        // time.
        return Transmitter(SN, MAC).apply { startWork() }
    }

    /**
     * Both view helpers throw on a null root view through the !!, which stops a test at the
     * missing page.
     */
    private fun text(v: View?, id: Int) = v!!.findViewById<TextView>(id).text.toString()
    private fun shown(v: View?, id: Int) = v!!.findViewById<View>(id).visibility == View.VISIBLE

    /** How many EndWearMessage events [block] posts. */
    private fun endWearEvents(block: () -> Unit): Int {
        var n = 0
        // An anonymous object with one @Subscribe method is enough for EventBus to register it and
        // deliver each EndWearMessage to it.
        val subscriber = object { @Subscribe fun on(e: EndWearMessage) { n++ } }
        EventBus.getDefault().register(subscriber)
        // Unregistering in finally keeps a failing block from leaving the subscriber attached for
        // later tests; only posts delivered before the block returns are counted.
        try { block() } finally { EventBus.getDefault().unregister(subscriber) }
        return n
    }

    /** MainActivity synced with the server (it saves the wear status [synced]), then a wear under way as after the first fingerstick: the live page. */
    private fun livePage(synced: Int): MainActivity {
        val main = open(MainActivity::class.java)
        // Waits until the server sync has saved the expected status and the no-wear page is
        // showing, so the override below is not overwritten by a late sync.
        runUntil("the sync") { SharePreferUtil.getInt(wearStatus.SP_KEY, -1) == synced && main.monitorFragment?.homePagerNoWearFragment?.isVisible == true }
        SharePreferUtil.putInt(wearStatus.SP_KEY, wearStatus.WEARING)
        // The broadcast makes the monitor fragment read the status again; idle(100) lets the main
        // looper deliver it before the page is used.
        app.sendBroadcast(Intent("action_change_wear_status"))
        idle(100)
        return main
    }

    /**
     * Job 26: the monitor tab swaps between the no-wear, live and detail pages as the wear status
     * and tab clicks change.
     */
    @Test
    fun job26_monitorTabFollowsTheWearStatus() {
        logIn()
        val main = open(MainActivity::class.java)
        runUntil("the no-wear page") { main.monitorFragment?.homePagerNoWearFragment?.isVisible == true }
        val monitor = main.monitorFragment!!
        // The live fragment does not exist before a wear is under way; the test expects it to
        // appear only once the status changes.
        assertNull(monitor.monitorWearFragment)
        // a wear is under way: the live page
        SharePreferUtil.putInt(wearStatus.SP_KEY, wearStatus.WEARING)
        app.sendBroadcast(Intent("action_change_wear_status"))
        idle(100)
        assertTrue(monitor.monitorWearFragment!!.isVisible && monitor.homePagerNoWearFragment!!.isHidden)
        // the detail tab and back
        main.findViewById<View>(R.id.layout_monitor_detail).performClick()
        idle(100)
        assertTrue(monitor.monitorDetailFragment!!.isVisible && monitor.monitorWearFragment!!.isHidden)
        // The detail page's URL ends with the encrypted mobile number of the default logged-in
        // user.
        assertTrue(web(monitor.monitorDetailFragment!!.view).lastLoadedUrl.endsWith("#/monitorDetail?mobile=" + AppUtils.getMobileEncrypt("13800138000")))
        main.findViewById<View>(R.id.layout_monitor_online).performClick()
        idle(100)
        assertTrue(monitor.monitorWearFragment!!.isVisible && monitor.monitorDetailFragment!!.isHidden)
        // the wear ends
        SharePreferUtil.putInt(wearStatus.SP_KEY, wearStatus.NO_WEAR)
        // The status is set to NO_WEAR before the event is posted, so the fragment reads the ended
        // state when it reacts.
        EventBus.getDefault().post(EndWearMessage())
        idle(100)
        assertTrue(monitor.homePagerNoWearFragment!!.isVisible && monitor.monitorWearFragment!!.isHidden)
    }

    /**
     * Job 27: the live page reloads on opening, forwards the BLE link state and refreshes again
     * after uploads.
     */
    @Test
    fun job27_liveCurvePageRefreshes() {
        logIn()
        // The server holds no wear for this user, so the sync saves NO_WEAR before livePage
        // switches to the live page.
        val main = livePage(wearStatus.NO_WEAR)
        val page = web(main.monitorFragment!!.monitorWearFragment!!.view)
        assertTrue(page.lastLoadedUrl.endsWith("#/monitor?mobile=" + AppUtils.getMobileEncrypt("13800138000")))
        assertEquals("javascript:refreshPage()", page.lastEvaluatedJavascript)
        // the BLE link state goes to the page
        main.sendBroadcast(Intent("action_update_ble_connect").putExtra("ble_connect_status", 0))
        idle(100)
        assertEquals("javascript:refreshDevConnectStatus(0)", page.lastEvaluatedJavascript)
        // new readings uploaded: the page refreshes 10 s later
        main.sendBroadcast(Intent("action_refresh_h5page").putExtra("h5_is_reload", false))
        // Ten seconds of idle time is the delay the test expects between the upload broadcast and
        // the page refresh.
        idle(10_000)
        assertEquals("javascript:refreshPage()", page.lastEvaluatedJavascript)
    }

    /**
     * Job 28: an illegal package number and a run of low currents each open a warning dialog.
     */
    @Test
    fun job28_dropoutWarning() {
        val me = logIn()
        radioOn()
        wearing(me, wearStatus.WEARING)
        // With a wear registered on the server, the sync is expected to save POLARIZATION before
        // livePage forces WEARING.
        val main = livePage(wearStatus.POLARIZATION)
        // Clearing earlier starts makes the later nextStartedActivity the one opened by the drop
        // dialog.
        shadowOf(app).clearNextStartedActivities()
        // BleDataUtils reports a package time ahead of the clock
        main.sendBroadcast(Intent("action_err_online_date").putExtra("pkgNum", 12))
        idle(100)
        val bad = ShadowDialog.getLatestDialog()
        assertTrue(text(bad.window!!.decorView, R.id.tv_info).contains("采集的血糖点包号非法(12)"))
        bad.findViewById<View>(R.id.cancel).performClick()
        // four low currents in a row: the warning, kept until answered, leads to the device page
        main.sendBroadcast(Intent("action_drop"))
        idle(100)
        val drop = ShadowDialog.getLatestDialog()
        assertTrue(drop.isShowing && text(drop.window!!.decorView, R.id.tv_info).contains("异常状态"))
        // The flag stays set while the drop dialog is unanswered, and the OK click both clears it
        // and opens the device page.
        assertTrue(MyApplication.isSpDropDialog)
        drop.findViewById<View>(R.id.ok).performClick()
        assertFalse(MyApplication.isSpDropDialog)
        assertEquals(MyDeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Job 29: the warm-up countdown runs on the no-wear page until package 8 asks for a
     * fingerstick.
     */
    @Test
    fun job29_warmUpCountdownThenFingerstick() {
        val me = logIn()
        radioOn()
        wearing(me, wearStatus.POLARIZATION)
        val main = open(MainActivity::class.java)
        runUntil("the warm-up page") { main.monitorFragment?.homePagerNoWearFragment?.view?.let { shown(it, R.id.layout_polarization) } == true }
        val page = main.monitorFragment!!.homePagerNoWearFragment!!.view
        idle(5 * 60_000L)
        // Warm-up lasts 24 minutes, so after 5 idle minutes the countdown reads 19:00, or 18:5x if
        // a few seconds passed while the page synced.
        assertTrue(text(page, R.id.tv_polarization_time).matches(Regex("00:(19:00|18:5\\d)")))
        // the transmitter's eighth package ends the warm-up
        runUntil("package 8", 30_000) { shown(page, R.id.layout_bg_input) }
        assertFalse(shown(page, R.id.layout_polarization))
        // The BG_INPUT status has to reach both the preferences and the open wear row for later
        // screens to ask for a fingerstick.
        assertEquals(wearStatus.BG_INPUT, SharePreferUtil.getInt(wearStatus.SP_KEY, 0))
        assertEquals(wearStatus.BG_INPUT, wears.queryLastNotFinishWearByPatientId(me.patientId)!!.wearStatus)
        page!!.findViewById<View>(R.id.btn_bg_input).performClick()
        assertEquals(BgValueSettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Job 30: the wizard walks from step one through scanning and connecting to the wear screen,
     * saving the chosen device.
     */
    @Test
    fun job30_wearWizard() {
        logIn()
        radioOn()
        // Created but never started, the transmitter here only has to be found and connected to,
        // not send packages.
        Transmitter(SN, MAC)
        val main = open(MainActivity::class.java)
        runUntil("the no-wear page") { main.monitorFragment?.homePagerNoWearFragment?.view?.let { shown(it, R.id.layout_no_conn) } == true }
        shadowOf(app).clearNextStartedActivities()
        main.monitorFragment!!.homePagerNoWearFragment!!.view!!.findViewById<View>(R.id.btn_start_monitor).performClick()
        val screens = mutableListOf<Activity>(Robolectric.buildActivity(WearStepOneActivity::class.java, shadowOf(app).nextStartedActivity).setup().get())
        fun go(id: Int) = screens.add(next(screens.last(), id))
        go(R.id.btn_already)
        go(R.id.btn_next)
        // Two idle seconds let the scan fill the list before its first row is clicked.
        idle(2000)
        // getView builds the row for the first scan result so its select control can be clicked,
        // as the list would on screen.
        screens.last().findViewById<ListView>(R.id.lv_scan).let { it.adapter.getView(0, null, it) }.findViewById<View>(R.id.ar_scan).performClick()
        listOf(R.id.bt_connect, R.id.btn_next, R.id.btn_next, R.id.btn_ok).forEach { go(it) }
        // Seven screens in order: one per click from the wizard's first step to the wear screen.
        assertEquals(listOf(WearStepOneActivity::class.java, WearStepTwoActivity::class.java, ScanDeviceActivity::class.java, WearStepThreeActivity::class.java,
            WearStepFourActivity::class.java, WearStepFiveActivity::class.java, WearActivity::class.java), screens.map { it.javaClass })
        screens.last().finish()
        assertEquals(SN, SharePreferUtil.getString("device_sn", ""))
        assertEquals(MAC, SharePreferUtil.getString("device_mac", ""))
    }

    @Test
    fun job31_scanFindsTheTransmitterAndRefusesOneInUse() {
        // Another user logs in first and starts a wear on the same serial and MAC, so the server
        // sees this transmitter as in use.
        val other = logIn("13900000001")
        api.startWearing(other.accessToken, StartWearingDto(MAC, SN, "1", other.patientId, DateUtils.getTimeByMillis(1))).blockingFirst()
        // Logging in again makes the default user current for the scan.
        logIn()
        radioOn()
        Transmitter(SN, MAC)
        shadowOf(app).clearNextStartedActivities()
        val scan = open(ScanDeviceActivity::class.java)
        idle(2000)
        val list = scan.findViewById<ListView>(R.id.lv_scan)
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals(SN, text(row, R.id.tv_scan_name))
        assertEquals(MAC, text(row, R.id.tv_scan_mac))
        row.findViewById<View>(R.id.ar_scan).performClick()
        scan.findViewById<View>(R.id.bt_connect).performClick()
        waitUntil("the refusal") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_info2)?.text?.startsWith("设备使用中") == true }
        // No screen started and no serial saved: the refusal stops the flow before the device is
        // stored.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", SharePreferUtil.getString("device_sn", ""))
        // the scan stops after 15 s
        idle(15_000)
        // After 15 more seconds no LE scan callback is left registered, so the scan has stopped.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).leScanCallbacks.isEmpty())
    }

    /**
     * Job 32: opening the wear screen with a saved device starts the wear and runs the warm-up to
     * the fingerstick prompt.
     */
    @Test
    fun job32_connectAndStartWearing() {
        val me = logIn()
        radioOn()
        SharePreferUtil.putString("device_sn", SN)
        SharePreferUtil.putString("device_mac", MAC)
        val transmitter = Transmitter(SN, MAC)
        val wear = open(WearActivity::class.java)
        // 0x06: the wear starts on the server and in the db; 0x08 sets the transmitter to work; 0x01 starts the countdown
        runUntil("the countdown") { SharePreferUtil.getLong("sgStartTime", 0) > 0 }
        val w = wears.queryLastNotFinishWearByPatientId(me.patientId)!!
        assertEquals(wearStatus.POLARIZATION, w.wearStatus)
        assertEquals(listOf(SN, MAC), listOf(w.sn, w.mac))
        // The preference key is spelled wearFlat and must hold the wear flag of the new row.
        assertEquals(w.wearFlag, SharePreferUtil.getLong("wearFlat", 0))
        assertEquals(SharePreferUtil.getLong("sgStartTime", 0), w.sgStartTime)
        val served = api.getPatientLastData(me.accessToken, me.patientId).blockingFirst().data.wearingData!!
        // The server's record of the wear uses the db row's wear flag as its mark and the same
        // serial and MAC.
        assertEquals(listOf("${w.wearFlag}", SN, MAC), listOf("${served.eachMark}", served.deviceSn, served.bluetoothMac))
        assertTrue(transmitter.working)
        assertEquals("正在极化...", text(wear.window.decorView, R.id.tv_polarization_title))
        idle(60_000)
        // One idle minute off a 24-minute warm-up leaves 23 minutes; the seconds are replaced with
        // 00 so a lag of a few seconds does not fail the check.
        assertEquals("00:23:00", text(wear.window.decorView, R.id.tv_polarization_time).let { it.substring(0, 6) + "00" })
        // package 8 after 24 minutes: warm-up done, asking for a fingerstick
        runUntil("package 8", 30_000) { transmitter.packageNum >= 8 && wears.queryLastNotFinishWearByPatientId(me.patientId)!!.wearStatus == wearStatus.BG_INPUT }
        assertEquals("极化成功", text(wear.window.decorView, R.id.tv_polarization_title))
        assertTrue(shown(wear.window.decorView, R.id.btn_bg_input))
        assertEquals(wearStatus.BG_INPUT, SharePreferUtil.getInt(wearStatus.SP_KEY, 0))
        // meanwhile BleDataUtils stored the packages of this wear (ReceiveReadingsTest follows them on)
        assertEquals((1..8).map { it to "${w.wearFlag}" }, SgDaoUtils(app).queryAllSg().map { it.sgPackageNum to it.wearingCode }.take(8))
    }

    /**
     * Job 34: ending the wear from the device page clears it locally, on the server and in the
     * preferences.
     */
    @Test
    fun job34_endWearOnTheDevicePage() {
        val me = logIn()
        wearing(me, wearStatus.WEARING)
        val device = open(MyDeviceActivity::class.java)
        val url = web(device.window.decorView).lastLoadedUrl
        // The device page's URL carries the wear time, the serial and a battery level of 100.0.
        assertTrue(url.contains("#/device?wearTime=") && url.endsWith("&deviceNo=$SN&electric=100.0"))
        // Exactly one end-wear event is posted across the unbind click, the confirmation and the
        // success toast.
        assertEquals(1, endWearEvents {
            device.findViewById<View>(R.id.btn_unbind).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
            toast("结束佩戴成功!")
        })
        assertNull(wears.queryLastNotFinishWearByPatientId(me.patientId))
        assertNull(api.getPatientLastData(me.accessToken, me.patientId).blockingFirst().data.wearingData)
        assertEquals(wearStatus.NO_WEAR, SharePreferUtil.getInt(wearStatus.SP_KEY, -1))
        assertTrue(shown(device.window.decorView, R.id.tv_no_wear))
        device.findViewById<View>(R.id.ll_home).performClick()
        // Leaving through the home button returns result code 1819 with stop_wear_result set to 1.
        assertEquals(1819, shadowOf(device).resultCode)
        assertEquals(1, shadowOf(device).resultIntent.getIntExtra("stop_wear_result", 0))
    }

    /**
     * Job 35: a push of type end_wearing_push ends the wear without any screen open.
     */
    @Test
    fun job35_endWearByPush() {
        val me = logIn()
        wearing(me, wearStatus.WEARING)
        val push = NotificationMessage().apply { notificationExtras = """{"pushType":"end_wearing_push"}""" }
        // The receiver is called directly with the notification, and it must post exactly one
        // end-wear event.
        assertEquals(1, endWearEvents { PushMessageReceiver().onNotifyMessageArrived(app, push) })
        assertNull(wears.queryLastNotFinishWearByPatientId(me.patientId))
        assertEquals(wearStatus.NO_WEAR, SharePreferUtil.getInt(wearStatus.SP_KEY, -1))
    }

    private companion object {
        const val SN = "GT2401010001"
        const val MAC = "C0:11:22:33:44:55"
    }
}
