/*
 * Drives MainActivity through Robolectric for tabs, Back handling, start-up sync, logout on a
 * rejected token, BLE reconnection, the restart dialog, permission denial, the server pop-up,
 * unread badges and the message centre. Each test logs in, seeds the server through the app's own
 * retrofitService, with blockingFirst waiting for each call, and then opens the activity. It polls
 * with runUntil because the app's network and BLE work finishes asynchronously. BLE tests switch
 * the radio on and start a devices.Transmitter with the serial and MAC below, then count the app's
 * connect broadcasts. The @Before step clears static BLE state.
 */
package com.pelnefen.android.bloodsugar.main

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.home.AdDetailActivity
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordDailyActivity
import com.pelnefen.android.bloodsugar.bean.AddEventDto
import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.StartWearingDto
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.flutter.MyFlutterActivity
import com.pelnefen.android.bloodsugar.fragment.HomeMsgDialogFragment
import com.pelnefen.android.bloodsugar.service.BardgesService
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import devices.Transmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 18-25: the main shell, against the backend and transmitter stand-ins. */
class MainShellJobsTest : AppTest() {
    /**
     * The app's own Retrofit service, so data seeded here is what the app fetches.
     */
    private val api = RetrofitUtils.retrofitService
    /**
     * A getter, so each read fetches the adapter of the running test instead of one kept from
     * construction.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    /** As a fresh process: no BLE link; utilcode tracking this test's Application (not the first test's). */
    @Before fun freshProcess() {
        Utils.init(app)
        // MyApplication's statics survive between tests in one JVM. Clearing them lets checks such
        // as assertNull(MyApplication.mac) reflect only this test.
        MyApplication.mBleService = null
        MyApplication.mac = null
    }

    /** A wear under way on the server (as started on another phone), with one reading. */
    private fun wearOnServer(me: UserEntity, mac: String, start: Long = System.currentTimeMillis() / 1000 * 1000 - 3_600_000) {
        // The start is one hour back, rounded down to whole seconds, so the string sent as the
        // flag and the millis compared later agree. An empty mac leaves the app to find the device
        // by serial.
        api.startWearing(me.accessToken, StartWearingDto(mac, SN, "$start", me.patientId, DateUtils.getTimeByMillis(start))).blockingFirst()
        // One reading of 6, three minutes after the start.
        api.insertPatientOnlineDataList(me.accessToken, arrayListOf(PatientOnlineDataDisplayDto(6f, 0f, DateUtils.getTimeByMillis(start + 180_000), 310, me.patientId, ""))).blockingFirst()
    }

    /**
     * Counts only connect broadcasts whose status extra is 1; a missing extra reads -1 and is
     * ignored. Tests wait for exactly 1, so a second connect would never satisfy them.
     */
    private fun connectedBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "action_update_ble_connect" && it.getIntExtra("ble_connect_status", -1) == 1 }

    /** The user denies (without asking again) the permission request that utilcode's PermissionUtils puts up. */
    private fun denyPermissions() {
        // Intents are collected across polls because each started() call returns only those
        // launched since the previous call.
        val seen = mutableListOf<Intent>()
        runUntil("the permission request") { seen.addAll(started()); seen.any { it.component?.className == UtilsTransActivity::class.java.name } }
        val intent = seen.last { it.component?.className == UtilsTransActivity::class.java.name }
        // Robolectric records started activities without opening them, so the request screen is
        // built from the captured intent.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, intent).setup().get()
        val asked = shadowOf(ask).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, given for every permission requested.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
    }

    @Test
    fun job18_tabsSwitchAndBackAsksAgain() {
        logIn()
        val main = open(MainActivity::class.java)
        runUntil("the monitor tab") { main.monitorFragment?.isVisible == true }
        tap(main.findViewById(R.id.rl_hp_two))
        // Tabs are hidden rather than removed, so the old fragment stays attached and reports
        // isHidden.
        runUntil("the data tab") { main.dataFragment?.isVisible == true && main.monitorFragment!!.isHidden }
        tap(main.findViewById(R.id.rl_hp_four))
        runUntil("the service tab") { main.serviceFragment?.isVisible == true }
        tap(main.findViewById(R.id.rl_hp_five))
        runUntil("the my tab") { main.myGluFragment?.isVisible == true && main.dataFragment!!.isHidden && main.serviceFragment!!.isHidden }
        // the middle tab and the menu icon open the health records
        started()
        // The bare started() call just before the loop clears earlier launches, so each tap must
        // start exactly one activity, RecordDailyActivity.
        for (id in listOf(R.id.rl_hp_three, R.id.iv_menu)) {
            tap(main.findViewById(id))
            assertEquals(listOf(RecordDailyActivity::class.java.name), started().map { it.component!!.className })
        }
        tap(main.findViewById(R.id.rl_hp_one))
        runUntil("the monitor tab again") { main.monitorFragment!!.isVisible && main.myGluFragment!!.isHidden }
        // the first Back only asks to press again
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun job19_startUpSyncBringsTheServerWearIntoTheDb() {
        val me = logIn()
        // Rounded to whole seconds, because the wearFlag read back must equal this long exactly.
        val start = System.currentTimeMillis() / 1000 * 1000 - 3_600_000
        api.startWearing(me.accessToken, StartWearingDto(MAC, SN, "$start", me.patientId, DateUtils.getTimeByMillis(start))).blockingFirst()
        // Three readings at 3, 6 and 9 minutes with values 6, 7 and 8, which the sync must store
        // in that order.
        api.insertPatientOnlineDataList(me.accessToken, ArrayList((1..3).map {
            PatientOnlineDataDisplayDto(5f + it, 0f, DateUtils.getTimeByMillis(start + it * 180_000L), 300 + it, me.patientId, "")
        })).blockingFirst()
        // A fingerstick of 6.5 half an hour after the start.
        api.addEvent(me.accessToken, AddEventDto(me.patientId, 1, "1", 6.5f, 9, null, null, null, null, null, null,
            DateUtils.getTimeByMillis(start + 1_800_000), null, "")).blockingFirst()

        val main = open(MainActivity::class.java)
        val sgDao = SgDaoUtils(app)
        // The wait ends only once the database holds all three readings.
        runUntil("the sync") { main.monitorFragment != null && sgDao.queryAllSg().size == 3 }
        val wear = WearDaoUtils(app).queryLastNotFinishWearByPatientId(me.patientId)!!
        assertEquals(listOf(start, MAC, SN), listOf(wear.wearFlag, wear.mac, wear.sn))
        assertEquals(listOf(6f, 7f, 8f), sgDao.queryAllSg().map { it.sgValue })
        // The event is looked up by the wear's start time, so it must be tied to the synced wear.
        assertEquals(listOf(6.5f), CbEventDaoUtils(app).queryAllCbEventByPatientIdCurWear(me.patientId, wear.startTime, "").map { it.bloodCbValue })
        // a fingerstick on the server: the wear is under way
        assertEquals(Constant.wearStatus.WEARING, wear.wearStatus)
        // The wear state is also mirrored into SharePreferUtil, along with the serial and the
        // start time.
        assertEquals(Constant.wearStatus.WEARING, SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, -1))
        assertEquals(SN, SharePreferUtil.getString("device_sn", ""))
        assertEquals(start, SharePreferUtil.getLong("sgStartTime", 0))
    }

    @Test
    fun job19_expiredTokenAtStartUpGoesBackToLogin() {
        logIn()
        // The server rejects this token, so start-up logs out: it shows a toast, starts
        // LoginActivity and clears is_login.
        SharePreferUtil.putString("accessToken", "expired")
        val main = open(MainActivity::class.java)
        runUntil("the logout") { main.isFinishing }
        assertTrue(ShadowToast.showedToast("登录超时，请重新登录"))
        assertTrue(started().any { it.component!!.className == LoginActivity::class.java.name })
        assertFalse(SharePreferUtil.getBoolean("is_login", false))
    }

    @Test
    fun job20_reconnectFindsTheTransmitterBySerialAndSavesItsMac() {
        val me = logIn()
        radioOn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // With no MAC on the server, the app has to find the transmitter by serial and then store
        // the MAC it found.
        wearOnServer(me, mac = "")
        Transmitter(SN, MAC).startWork()
        open(MainActivity::class.java)
        runUntil("the link") { connectedBroadcasts() == 1 }
        assertEquals(MAC, MyApplication.mac)
        assertEquals(MAC, WearDaoUtils(app).queryLastNotFinishWearByPatientId(me.patientId)!!.mac)
        // The LE scan must be stopped once the device is found; a leftover callback would mean it
        // is still scanning.
        assertTrue(shadowOf(adapter).leScanCallbacks.isEmpty())
    }

    @Test
    fun job21_restartDialogCarriesOnOrEndsTheWear() {
        val me = logIn()
        radioOn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        wearOnServer(me, MAC)
        // past warm-up, with its fingerstick: during warm-up the no-wear page answers a restart itself
        api.addEvent(me.accessToken, AddEventDto(me.patientId, 1, "1", 6.5f, 9, null, null, null, null, null, null,
            DateUtils.getTimeByMillis(System.currentTimeMillis() - 1_800_000), null, "")).blockingFirst()
        // restarted: it reports 0x06 when the app subscribes
        val transmitter = Transmitter(SN, MAC)
        val main = open(MainActivity::class.java)
        runUntil("the restart dialog") {  main.customDialog?.isShowing == true }
        val dialog = main.customDialog!!
        assertEquals("监测到您的血糖仪最近有发生重启。若没更换过耗材，请点击继续佩戴；若更换过耗材，请点击结束佩戴。", dialog.findViewById<TextView>(R.id.tv_info).text)
        assertEquals("结束佩戴", dialog.findViewById<TextView>(R.id.cancel).text)
        // Continuing the wear closes the dialog and lets the transmitter carry on working.
        dialog.findViewById<TextView>(R.id.ok).performClick()
        runUntil("the transmitter carries on") { transmitter.working }
        assertFalse(dialog.isShowing)
        // another restart: ending the wear opens the device page, whose result closes the dialog
        transmitter.restart()
        // Waits for a new dialog instance; the old one must not be reused.
        runUntil("the dialog again") { main.customDialog.let { it != null && it !== dialog && it.isShowing } }
        started()
        main.customDialog!!.findViewById<TextView>(R.id.cancel).performClick()
        // Ending the wear goes through MyDeviceActivity, started for a result with the activity's
        // INTENT_DEVICE_CODE.
        val forResult = shadowOf(main).nextStartedActivityForResult
        assertEquals(MyDeviceActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals(main.INTENT_DEVICE_CODE, forResult.requestCode)
        // Delivers the device page's result with stop_wear_result 1. The dialog is then dropped
        // and the monitor page is told to refresh.
        shadowOf(main).receiveResult(forResult.intent, 1819, Intent().putExtra("stop_wear_result", 1))
        assertNull(main.customDialog)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "action_update_monitor_page" })
    }

    @Test
    fun job22_permissionDeniedForeverGoesToSettingsAndBack() {
        val me = logIn()
        radioOn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The Bluetooth permissions are denied up front, so the app's request ends in denial.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        wearOnServer(me, MAC)
        // Kept as a controller so the same activity can later be paused and resumed, as a return
        // from Settings would do.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        denyPermissions()
        runUntil("the settings dialog") { main.mSetPermissionDialog?.isShowing == true }
        val dialog = main.mSetPermissionDialog!!
        assertEquals("使用蓝牙需要开启连接附近设备权限，请到设置中打开相关权限", dialog.findViewById<TextView>(R.id.tv_info2).text)
        // the system's Settings app shows the app's details page
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
        // Registers an activity for the details intent so that it resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings" } })
        dialog.findViewById<TextView>(R.id.ok2).performClick()
        // filterEquals compares action, data, type, class and categories, but not extras.
        assertTrue(started().any { it.filterEquals(details) })
        // No link is made while the permission is denied.
        assertNull(MyApplication.mac)
        // turned on in the settings: back in the app, the transmitter is connected
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        Transmitter(SN, MAC).startWork()
        // Resuming after the grant retries the connection.
        controller.pause().resume()
        runUntil("the link") { connectedBroadcasts() == 1 }
        assertEquals(MAC, MyApplication.mac)
    }

    @Test
    fun job23_serverPopupOpensItsPage() {
        logIn()
        val main = open(MainActivity::class.java)
        // The pop-up appears by itself after start-up and is found by its fragment tag.
        runUntil("the pop-up") { main.supportFragmentManager.findFragmentByTag("popup-message")?.isResumed == true }
        val popup = main.supportFragmentManager.findFragmentByTag("popup-message") as HomeMsgDialogFragment
        val v = popup.requireView()
        assertEquals("欢迎使用", v.findViewById<TextView>(R.id.tv_txt_title).text)
        assertEquals("佩戴传感器后即可查看实时血糖曲线。", v.findViewById<TextView>(R.id.tv_txt_content).text)
        started()
        v.findViewById<TextView>(R.id.btn_txt_detail).apply { assertEquals("了解更多", text) }.performClick()
        val page = started().single()
        assertEquals(AdDetailActivity::class.java.name, page.component!!.className)
        // The detail URL is the server's base URL plus the course path.
        assertEquals("${server.baseUrl}h5/courseware?coursewareId=1", page.getStringExtra("ad_url"))
        assertEquals("欢迎使用", page.getStringExtra("ad_title"))
        runUntil("the pop-up gone") { main.supportFragmentManager.findFragmentByTag("popup-message") == null }
    }

    @Test
    fun job24_unreadCountsSetTheBadges() {
        logIn(PHONE)
        val relative = logIn("13900139000")
        // The relative asks PHONE to be a guardian, which leaves one unread item for PHONE.
        api.addGuardian(relative.accessToken, GuarDianEntity(PHONE, relative.patientId, 0)).blockingFirst()
        // Logs back in as PHONE so that the main screen belongs to that user.
        logIn(PHONE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // the badge service runs as the system starts it, and hears the counts fetched on the next return to Main
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == BardgesService::class.java.name }
        // Creates and starts the service by hand with the intent the app sent.
        Robolectric.buildService(BardgesService::class.java, intent).create().startCommand(0, 1)
        controller.pause().resume()
        // Reads the number on the notification with tag "badge" and id 1, or null if there is no
        // such notification.
        val icon = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("badge", 1)?.number }
        runUntil("the icon badge") { icon() == 1 && main.mMyBadge!!.badgeNumber == 1 }
        // The service tab's badge stays at 0, because the guardian request counts only on the my
        // tab.
        assertEquals(0, main.mServiceBadge!!.badgeNumber)
        // the "my" tab hands its count to the message entry
        tap(main.findViewById(R.id.rl_hp_five))
        runUntil("the message badge") { main.myGluFragment?.mMessageBadge?.badgeNumber == 1 }
    }

    @Test
    fun job25_messageCentreOpensTheFlutterPage() {
        logIn()
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.rl_hp_five))
        runUntil("the my tab") { main.myGluFragment?.isResumed == true }
        started()
        tap(main.myGluFragment!!.requireView().findViewById(R.id.iv_msg))
        val intent = started().single()
        assertEquals(MyFlutterActivity::class.java.name, intent.component!!.className)
        assertEquals("AT_MessageCenter", intent.getStringExtra("url"))
        // Both flags are set, and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        val page = Robolectric.buildActivity(MyFlutterActivity::class.java, intent).setup().get()
        // The activity stores itself in a static when it is created.
        assertSame(page, MyFlutterActivity.flutterActivity)
    }

    private companion object {
        const val PHONE = "13800138000"
        const val SN = "GT2401010002"
        const val MAC = "C0:11:22:33:44:66"
    }
}
