/*
 * Robolectric tests that drive the app's older screens from start to finish against the AppTest
 * base's test server. Each test logs in first, opens screens with the intents their callers build
 * and waits or moves the clock on until answers from the server land. It then checks views,
 * dialogs, toasts, server rows, shared preferences and the local SQLite table. Helpers at the
 * bottom turn the last started intent into the next screen, step the clock, post readings straight
 * to the server and count local rows. Tests that use the radio create a Transmitter before calling
 * radioOn, and its readings are then checked against SgCalculation.
 */
package com.pelnefen.android.bloodsugar.older

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.*
import com.pelnefen.android.bloodsugar.activity.my.NoviceActivity
import com.pelnefen.android.bloodsugar.activity.tmp.AddorEditSgValueSgActivity
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity
import com.pelnefen.android.bloodsugar.activity.tmp.TimeRemindingActivity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.StartWearingDto
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.mvp.sqlite.MySqHelper
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SgCalculation
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.view.selectphoto.TestSelectPhotoActivity
import devices.Transmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration

/** Jobs 67-76: the older screens, opened by the host with the Intent their callers build. */
class OlderScreensJobsTest : AppTest() {
    /**
     * Builds every timestamp the tests send or compare; screens show the same text with dots for
     * dashes, so several asserts use replace("-", ".").
     */
    private val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // the home page's listener and the local broadcasts are static: screens left by another test must not hear this one
    @Before fun noScreensLeft() {
        // Clearing the static listener stops a home page left over from an earlier test from
        // receiving this test's callbacks.
        HomePager2Activity.setJJCallBackListener(null)
        // Reflection nulls the private static singleton, so the next getInstance builds a manager
        // with no receivers registered by earlier screens. This depends on the field keeping the
        // name mInstance.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Covers the update prompt and all five home tabs, in the order a user reaches them.
     */
    @Test fun job67_olderHomeTabsAndVersionCheck() {
        val me = profile()
        // a wear session with two readings on the server
        val start = System.currentTimeMillis() - 3_600_000
        // blockingFirst waits for the server's answer, so the wear period exists before the home
        // page asks for it; the period started an hour ago.
        RetrofitUtils.retrofitService.startWearing(me.accessToken, StartWearingDto(MAC, SN, "w1", me.patientId, fmt.format(start))).blockingFirst()
        // Two readings, at start plus 3 and plus 6 minutes; the delete dialog later counts them.
        upload(me.accessToken, me.patientId, start, 6f, 7f)
        // a copy older than the server's latest version is installed
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        // With wearYorN false the home page shows its no-wear fragment, which is checked further
        // down.
        val home = start(HomePager2Activity::class.java, Intent().putExtra("wearYorN", false)) // as GuideActivity opens it
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("已有新版本是否更新?", dialog.findViewById<TextView>(R.id.tv_info).text)
        dialog.findViewById<View>(R.id.ok).performClick()
        // Confirming the update starts an activity whose data is the apk address on the test
        // server.
        assertEquals(server.baseUrl + "files/app-release.apk", shadowOf(home).nextStartedActivity.dataString)
        assertTrue(home.homePagerNoWearFragment!!.isVisible)

        home.click(R.id.rl_hp_two)
        // Gender 1 and age 30 come from profile().
        assertEquals("女  30岁", text(home, R.id.tv_history_info))
        assertEquals("张三", text(home, R.id.tv_history_name))
        val periods = home.historicalRecordsFragment!!.list!!
        // The period list fills in the background; one period matches the single startWearing
        // call.
        waitUntil("the wear periods") { periods.size == 1 }
        val history = home.findViewById<ListView>(R.id.lv_history) // two headers above the rows
        // Position 2 skips the two header rows; the row view is built fresh from the adapter for
        // the click.
        history.performItemClick(history.adapter.getView(2, null, history), 2, 0)
        assertEquals(fmt.format(start).replace("-", "."), text(next<LongTermMonitoringActivity>(home), R.id.tv_monitor_time))
        // The long-click listener is called directly, with a null view, on the same row.
        history.onItemLongClickListener.onItemLongClick(history, null, 2, 0)
        // The count in the prompt is the number of readings in that period, two here.
        assertEquals("是否删除2条记录", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_info).text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        // Deletion counts as done only when the toast, the local list and the server's wear table
        // all agree.
        waitUntil("the deletion") { ShadowToast.getTextOfLatestToast() == "删除成功" && periods.isEmpty() && server.rows("wear").isEmpty() }
        home.click(R.id.rl_hp_three)
        assertEquals("事件记录", text(home, R.id.tv_home_title))
        // The limits are those the server gives a new patient, since this test sets none.
        waitUntil("the alarm limits") { text(home, R.id.tv_highSg) == "11.1" && text(home, R.id.tv_lowSg) == "3.9" }
        home.click(R.id.rl_hp_four)
        assertEquals("患者常识", text(home, R.id.tv_home_title))
        waitUntil("the courseware") { home.findViewById<ListView>(R.id.lv_courseware).adapter?.count == 2 }
        home.click(R.id.rl_hp_five)
        assertEquals("张三", text(home, R.id.tv_my_name))
        assertTrue(home.myFragment!!.isVisible && !home.commonSenseOfPatientsFragment!!.isVisible)
    }

    /**
     * Replays the state the old wear flow leaves, then checks that readings are stored, uploaded
     * and cleared when the wear ends.
     */
    @Test fun job68_oldRealTimePageStoresUploadsAndEndsTheWear() {
        val user = user()
        // the wear as the old wear flow leaves it: polarization started now, reference 6.0 entered
        val t0 = System.currentTimeMillis()
        SharePreferUtil.putString("mac", MAC)
        SharePreferUtil.putString("time_polarizationStart", fmt.format(t0))
        // Polarization is taken as finished 24 minutes after it started; reading times below count
        // on from there.
        SharePreferUtil.putString("time_polarizationOk", fmt.format(t0 + 24 * 60_000))
        SharePreferUtil.putFloat("Bg", 6f)
        val transmitter = Transmitter(SN, MAC)
        radioOn()
        // Built through a controller, not start, so the page can be destroyed at the end with its
        // clock.
        val screen = Robolectric.buildActivity(HomePager2Activity::class.java,
            Intent(app, HomePager2Activity::class.java).putExtra("whichPager", 2).putExtra("newSg", "6.0").putExtra("wearYorN", true)).setup()
        val home = screen.get()
        // the page tells the transmitter to carry on; it acknowledges packages 1-8 and keeps 9 and 10
        runFor(Duration.ofMinutes(33)) { server.rows("sg").size == 2 }
        // Sorting on the time string works because the fixed-width format orders as text.
        val stored = server.rows("sg").sortedBy { it["onlineDateTime"].asString }
        // package 9 takes its factor from the reference; package 10 keeps it
        val correct = listOf(9, 10).map { SgCalculation.calCorrectResult(it, transmitter.current(it)) }
        correct.forEachIndexed { i, c ->
            assertEquals(SgCalculation.calSg(c, correct[0] / 6f), stored[i]["sgValue"].asFloat, 0.001f)
            // Times step by three minutes after polarization: i = 0 gives t0 plus 27 minutes, and
            // i = 1 gives t0 plus 30.
            assertEquals(fmt.format(t0 + (24 + 3 * (i + 1)) * 60_000L), stored[i]["onlineDateTime"].asString)
            assertEquals(user.patientId, stored[i]["patientId"].asInt)
        }
        assertEquals("2", text(home, R.id.tv_homepager_num))
        // The page shows the latest value rounded half up to one decimal; a stored 6.04 would show
        // as 6.0.
        assertEquals(BigDecimal(stored[1]["sgValue"].asString).setScale(1, BigDecimal.ROUND_HALF_UP).toString(), text(home, R.id.tv_homepager_sg))
        // The local rows must be marked as uploaded before the wear can end.
        runFor(Duration.ofMinutes(1)) { sgRows("isSuccess = 1") == 2L }

        home.click(R.id.bt_homepager_endWear)
        assertEquals("是否结束本次佩戴?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_info).text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        // After the wear ends, the server's wearingType is 1 and the local isWear flag is false.
        waitUntil("the end of the wear") { server.patients[user.patientId]!!["wearingType"]?.asInt == 1 && !SharePreferUtil.getBoolean("isWear", true) }
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomePager2Activity::class.java.name, next.component!!.className)
        assertEquals(false, next.getBooleanExtra("wearYorN", true))
        // Ending the wear requires polarization again and resets real_K to 0.
        assertTrue(SharePreferUtil.getBoolean("isNeedPolarization", false) && SharePreferUtil.getFloat("real_K", 1f) == 0f)
        // The local reading table is emptied.
        assertEquals(0L, sgRows("1 = 1"))
        assertTrue(home.isFinishing)
        screen.pause().stop().destroy() // the host closes the finished page (and its clock)
    }

    /**
     * Follows the older home's start button through scanning, connecting, polarization and the
     * first reference value.
     */
    @Test fun job69_oldWearFlowConnectsPolarizesAndTakesTheReference() {
        val user = user()
        val older = open(HomePagerActivity::class.java)
        older.click(R.id.bt_startWear)
        assertEquals(ScanDeviceActivity::class.java.name, shadowOf(older).nextStartedActivity.component!!.className)

        // the chosen transmitter: connecting tells the server the wear starts, then polarization
        val transmitter = Transmitter(SN, MAC)
        radioOn()
        val connecting = start(ConnectingActivity::class.java, Intent().putExtra("mac", MAC))
        // 100 ms steps, because the connect screen moves on quickly once the link is up.
        runFor(Duration.ofSeconds(5), 100) { connecting.operation == 1 } // linked: the request is on its way
        waitUntil("the wear start") { connecting.isFinishing }
        // wearingType 0 marks an ongoing wear; it is 1 after the wear ends.
        assertEquals(0, server.patients[user.patientId]!!["wearingType"].asInt)
        assertTrue(SharePreferUtil.getBoolean("isWear", false))
        val polarization = next<PolarizationActivity>(connecting)
        runFor(Duration.ofMinutes(1)) { transmitter.working }
        assertEquals("极化中", text(polarization, R.id.tv_polarization_title))
        assertEquals(MAC, SharePreferUtil.getString("mac", ""))
        // Polarization runs on the moved clock for up to 25 minutes; by then at least seven
        // packages have arrived.
        runFor(Duration.ofMinutes(25)) { polarization.isFinishing }
        assertTrue(transmitter.packageNum >= 7 && !SharePreferUtil.getBoolean("isNeedPolarization", true))

        // the first reference value opens the older home with the wear
        val reference = next<SgValueSetttingActivity>(polarization)
        reference.findViewById<EditText>(R.id.ce_sgValue).setText("6.2")
        reference.click(R.id.bt_sgValue_preservation)
        waitUntil("the reference") { reference.isFinishing }
        val home = shadowOf(reference).nextStartedActivity
        assertEquals(HomePager2Activity::class.java.name, home.component!!.className)
        assertEquals("6.2", home.getStringExtra("newSg"))
        assertTrue(home.getBooleanExtra("wearYorN", false) && SharePreferUtil.getFloat("Bg", 0f) == 6.2f)
        // The first reference is also saved on the server as one offline blood value.
        assertEquals(6.2f, server.rows("offline").single()["bloodCbValue"].asFloat)

        // the reference setting screen hands its shown value to the editor and shows the new one
        val setting = open(GlycemicReferenceSettingActivity::class.java)
        setting.click(R.id.ar_reference_sgValue)
        val editor = next<SgValueSetttingActivity>(setting)
        // The editor opens with the value the setting screen was showing.
        assertEquals("5.0", editor.findViewById<EditText>(R.id.ce_sgValue).text.toString())
        editor.findViewById<EditText>(R.id.ce_sgValue).setText("5.8")
        editor.click(R.id.bt_sgValue_preservation)
        waitUntil("the saved value") { editor.isFinishing }
        // The host delivers the editor's result to the setting screen by hand, as the system would
        // on return.
        shadowOf(setting).receiveResult(Intent(setting, SgValueSetttingActivity::class.java), shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals("5.8", text(setting, R.id.tv_reference_sgValue))
    }

    /**
     * Adds a reference value and an insulin event, then edits the reference from the list.
     */
    @Test fun job70_oldRecordsAreAddedListedAndEdited() {
        user()
        // "add a blood sugar reference" and "add an event" as ReferenceMarkRecordFragment opens them
        val add = start(AddorEditSgValueSgActivity::class.java, Intent().putExtra("operation", 1))
        add.findViewById<EditText>(R.id.ce_aOe_sg).setText("7.2")
        add.click(R.id.bt_aOe_preservation)
        waitUntil("the reference") { add.isFinishing }
        // The add screen returns the entered value in its result intent.
        assertEquals("7.2", shadowOf(add).resultIntent.getStringExtra("sgValue"))
        val event = start(AddorEditSgValueActivity::class.java, Intent().putExtra("operation", 1))
        event.findViewById<EditText>(R.id.ce_aOe_insulin).setText("4")
        event.click(R.id.bt_aOe_preservation)
        waitUntil("the event") { event.isFinishing && ShadowToast.getTextOfLatestToast() == "添加成功！" }

        // the blood sugar list for editing: a row opens its editor, the saved change comes back
        val past = start(PastRecordActivity::class.java, Intent().putExtra("edit", 0).putExtra("operation", 2))
        val list = past.findViewById<ListView>(R.id.lv_pastRecord)
        waitUntil("the list") { list.adapter?.count == 1 }
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val edit = next<AddorEditSgValueSgActivity>(past)
        assertEquals("7.2", edit.findViewById<EditText>(R.id.ce_aOe_sg).text.toString())
        edit.findViewById<EditText>(R.id.ce_aOe_sg).setText("7.5")
        edit.click(R.id.bt_aOe_preservation)
        waitUntil("the update") { edit.isFinishing }
        // An empty result intent is enough, because the list reloads from the server and does not
        // read the result's payload.
        shadowOf(past).receiveResult(Intent(past, AddorEditSgValueSgActivity::class.java), shadowOf(edit).resultCode, Intent())
        waitUntil("the list again") { past.list!!.single().bloodCbValue == 7.5f }
        val offline = server.rows("offline").sortedBy { it["id"].asInt }
        // Still two rows after the edit, so the save changed the existing row and added none.
        assertEquals(2, offline.size) // edited in place
        val (reference, insulin) = offline
        // Type 0 is the blood reference row and type 1 the insulin row, whose dose is in yds.
        assertEquals("0" to "7.5", reference["patientBloodOfflineType"].asString to reference["bloodCbValue"].asString)
        assertEquals("1" to "4", insulin["patientBloodOfflineType"].asString to insulin["yds"].asString)
    }

    /**
     * Checks the monitoring screen, its chart and report pages, and the warning list against three
     * uploaded readings.
     */
    @Test fun job71_oldHistoryChartsReportAndWarnings() {
        val user = user()
        val t0 = System.currentTimeMillis() - 60 * 60_000
        // The monitoring screen shows this polarization start as the wear time.
        SharePreferUtil.putString("time_polarizationStart", fmt.format(t0))
        // readings the real-time page uploaded: one normal, one high, one low
        upload(user.accessToken, user.patientId, t0, 5.5f, 12.5f, 3.2f)
        val monitor = start(LongTermMonitoringActivity::class.java, Intent().putExtra("which", 1)) // as the real-time page opens it
        assertEquals("性别:男", text(monitor, R.id.tv_monitor_sex))
        assertEquals(fmt.format(t0).replace("-", "."), text(monitor, R.id.tv_monitor_time))

        monitor.click(R.id.ar_monitor_singleday)
        val chart = next<MyPictureFactoryActivity>(monitor)
        // The chart address is fetched from the test server, which renders the page.
        val page = URL(loaded(chart, R.id.wv)).readText()
        // The page text is passed as the failure message so a mismatch shows it.
        assertTrue(page, page.contains("单日图") && page.contains("数据 3 条") && page.contains("<polyline"))
        monitor.click(R.id.ar_monitor_fenxi)
        val report = next<AnalysisReportActivity>(monitor)
        // The average is (5.5 + 12.5 + 3.2) / 3 = 7.067, shown as 7.1.
        assertTrue(URL(loaded(report, R.id.wv_analysis)).readText().contains("数据 3 条，平均 7.1"))

        val warnings = start(WaringRecordsActivity::class.java)
        // Two warnings match the one high and one low reading.
        waitUntil("the warnings") { warnings.findViewById<ListView>(R.id.lv_warn).adapter?.count == 2 }
    }

    /**
     * One patient asks another to guard them; the other accepts, opens the ward, and the guardian
     * is then removed.
     */
    @Test fun job72_guardianRequestAcceptedListedAndRemoved() {
        // Creates the other patient with a profile first; user() then logs back in with the
        // default number.
        profile("13900139000", "李四")
        val me = user()
        // I ask the other patient to guard me
        val manager = open(PatientManagerActivity::class.java)
        manager.findViewById<View>(R.id.iv_title_right2).performClick()
        val choose = next<AddJhAndBjhActivity>(manager)
        choose.click(R.id.add_jianhuren)
        val add = next<AddGuardianActivity>(choose)
        add.findViewById<EditText>(R.id.ce_guardianNum).setText("13900139000")
        add.click(R.id.bt_guardianNum_add)
        waitUntil("the request") { add.isFinishing && ShadowToast.getTextOfLatestToast() == "添加成功！" }

        // the other patient accepts it and then sees me among the people they guard
        user("13900139000")
        val requests = start(PatientRequestsActivity::class.java, Intent().putExtra("tag", 1))
        val list = requests.findViewById<ListView>(R.id.lv_request)
        waitUntil("the request list") { list.adapter?.count == 1 }
        list.adapter.getView(0, null, list).findViewById<View>(R.id.bt_plpr_accept).performClick()
        // The status is read from a freshly built row, because the adapter updates its data and
        // not the old view.
        waitUntil("the acceptance") { list.adapter.getView(0, null, list).findViewById<TextView>(R.id.tv_plpr_status).text == "已添加" }
        // Tag 1 lists the people this patient guards; tag 2 below lists this patient's guardians.
        val guarded = start(MyGuardianActivity::class.java, Intent().putExtra("tag", 1))
        val wards = guarded.findViewById<ListView>(R.id.lv_myGuardian)
        waitUntil("my wards") { wards.adapter?.count == 1 }
        wards.performItemClick(wards.adapter.getView(0, null, wards), 0, 0)
        val ward = next<GuardianActivity>(guarded)
        // The ward screen receives the first patient's id.
        assertEquals(me.patientId, ward.patientId)

        // back as myself: my guardian is listed and removed
        user()
        val guardians = start(MyGuardianActivity::class.java, Intent().putExtra("tag", 2))
        val rows = guardians.findViewById<ListView>(R.id.lv_myGuardian)
        waitUntil("my guardians") { rows.adapter?.count == 1 }
        assertEquals("李四", rows.adapter.getView(0, null, rows).findViewById<TextView>(R.id.tv_patient_name).text)
        rows.onItemLongClickListener.onItemLongClick(rows, null, 0, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitUntil("the removal") { ShadowToast.getTextOfLatestToast() == "删除成功" && rows.adapter.count == 0 }
        // Removing the guardian also clears the link row on the server.
        assertTrue(server.rows("link").isEmpty())
    }

    /**
     * Binding needs a hospital and then a department; binding with no department selected only
     * shows a toast.
     */
    @Test fun job73_bindHospitalAndDepartment() {
        val user = user()
        val hospitals = open(BindingHospitalDepartmentActivity::class.java)
        val list = hospitals.findViewById<ListView>(R.id.lv_bindHospital)
        waitUntil("the hospitals") { list.adapter?.count == 3 }
        // Position 1 is the server's hospital with id 2, which appears on the patient record
        // below.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val departments = next<com.pelnefen.android.bloodsugar.activity.tmp.DepartmentActivity>(hospitals)
        assertEquals("市中心医院", text(departments, R.id.tv_department_hospitalName))
        val rows = departments.findViewById<ListView>(R.id.lv_department)
        waitUntil("the departments") { rows.adapter?.count == 3 }
        departments.click(R.id.bt_department_bind)
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast())
        // The first department, id 1, is selected through its row's own click target.
        rows.adapter.getView(0, null, rows).findViewById<View>(R.id.ar_department).performClick()
        departments.click(R.id.bt_department_bind)
        toast("绑定成功！")
        val p = server.patients[user.patientId]!!
        assertEquals(2 to 1, p["hospitalId"].asInt to p["departmentId"].asInt)
        // A successful bind closes the department screen and the hospital list.
        assertTrue(departments.isFinishing && hospitals.isFinishing)
    }

    /**
     * Edits gender, name and avatar from the personal info screen and checks that other profile
     * fields survive.
     */
    @Test fun job74_oldProfileEditsNameGenderAvatar() {
        val user = profile()
        // HbA1c is set directly on the server record; the final assert shows the edits do not
        // overwrite it.
        server.patients[user.patientId]!!.addProperty("hbA1C", 6.5f)
        val home = start(HomePager2Activity::class.java)
        home.click(R.id.rl_hp_five)
        home.click(R.id.ar_intelligentCustomerService)
        assertTrue(loaded(next<SoketWebActivity>(home), R.id.wv).startsWith("https://kefu.easemob.com/"))
        home.click(R.id.ar_personalInfo)
        val info = next<PersonalInfoActivity>(home)
        waitUntil("the details") { text(info, R.id.tv_personal_name) == "张三" }
        // profile() stores gender 1 and a dashed birth date; the screen shows female and the date
        // with dots.
        assertEquals("女" to "1994.05.01", text(info, R.id.tv_personal_gender) to text(info, R.id.tv_personal_dateOfBirth))

        // gender from the popup: stored on the server and in the settings the newer screens read
        info.click(R.id.ar_personal_gender)
        // The first popup item sets gender to 0, stored on the server and locally.
        info.pop!!.contentView.findViewById<View>(R.id.item_popupwindows_phone).performClick()
        waitUntil("the gender") { text(info, R.id.tv_personal_gender) == "男" }
        assertEquals(0, server.patients[user.patientId]!!["gender"].asInt)
        assertEquals(0, SharePreferUtil.getInt("gender", -1))
        // the name through ChangeNameActivity; the "my" page hears of it
        info.click(R.id.ar_personal_fullName)
        val change = next<ChangeNameActivity>(info)
        change.findViewById<EditText>(R.id.et_changeName).setText("张三丰")
        change.click(R.id.bt_changeName)
        // The name result is handed back by hand, as with the other editors.
        shadowOf(info).receiveResult(Intent(info, ChangeNameActivity::class.java), shadowOf(change).resultCode, shadowOf(change).resultIntent)
        waitUntil("the name") { text(home, R.id.tv_my_name) == "张三丰" && text(info, R.id.tv_personal_name) == "张三丰" }
        // a photo from the camera is uploaded and becomes the avatar
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        info.click(R.id.ar_personal_avatar)
        // The avatar popup reuses the same first-item id, here meaning the camera.
        info.pop!!.contentView.findViewById<View>(R.id.item_popupwindows_phone).performClick()
        val camera = shadowOf(info).nextStartedActivityForResult
        val photo = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        // The camera returns an 8×8 bitmap in the data extra, as a thumbnail.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The avatar counts as set once the local setting holds an address under the server's
        // files path.
        waitUntil("the avatar") { SharePreferUtil.getString("avatar", "")!!.startsWith(server.baseUrl + "files/") }
        assertEquals(SharePreferUtil.getString("avatar", ""), server.patients[user.patientId]!!["avatar"].asString)
        // the edits leave the stored HbA1c as it was
        assertEquals(6.5f, server.patients[user.patientId]!!["hbA1C"].asFloat)
    }

    /**
     * The second courseware row opens its lesson page with the server's content.
     */
    @Test fun job75_patientEducationListOpensTheCourseware() {
        user()
        val home = start(HomePager2Activity::class.java)
        home.click(R.id.rl_hp_four)
        val list = home.findViewById<ListView>(R.id.lv_courseware)
        waitUntil("the courseware") { list.adapter?.count == 2 }
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val lesson = next<CommonSenseOfPatientsActivity>(home)
        val page = URL(loaded(lesson, R.id.wv_common)).readText()
        assertTrue(page, page.contains("饮食与血糖") && page.contains("定时定量进餐"))
    }

    /**
     * Checks the debug BLE screen's readings and the simple web, video, reminder and photo
     * screens.
     */
    @Test fun job76_debugAndDemoScreens() {
        // Ble2Activity: scans, connects the chosen transmitter, polarizes and lists readings from package 9
        val transmitter = Transmitter(SN, MAC)
        radioOn()
        val ble = open(Ble2Activity::class.java)
        // Scanning for up to three seconds lists the single transmitter.
        runFor(Duration.ofSeconds(3)) { ble.findViewById<ListView>(R.id.lv_ble).adapter.count == 1 }
        val devices = ble.findViewById<ListView>(R.id.lv_ble)
        val button = devices.adapter.getView(0, null, devices).findViewById<TextView>(R.id.connectState)
        button.performClick()
        // The dialog's submit button confirms the connection.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        runFor(Duration.ofSeconds(5)) { button.text == "已连接" }
        // Packages 9 and 10 need up to 32 minutes of clock.
        runFor(Duration.ofMinutes(32)) { ble.list_data!!.size == 2 }
        assertEquals(listOf(9, 10), ble.list_data!!.map { it.packetNumber })
        val correct = listOf(9, 10).map { SgCalculation.calCorrectResult(it, transmitter.current(it)) }
        // The same factor as the real-time page, package 9 over 6, is expected here although this
        // test stores no reference.
        assertEquals(correct.map { SgCalculation.calSg(it, correct[0] / 6f).toString() }, ble.list_data!!.map { it.data })

        val web = start(WebViewActivity::class.java, Intent().putExtra("pageTitle", "说明").putExtra("pageUrl", server.baseUrl + "h5/courseware?coursewareId=1"))
        assertEquals(server.baseUrl + "h5/courseware?coursewareId=1", loaded(web, R.id.webview))
        assertEquals("说明", text(web, R.id.title_center))
        // The novice screen loads a video file.
        assertTrue(loaded(open(NoviceActivity::class.java), R.id.webview).endsWith(".mp4"))
        assertEquals("提醒时间", (open(TimeRemindingActivity::class.java).findViewById<ViewGroup>(R.id.ar_timeRemind_time).getChildAt(0) as TextView).text)
        val photos = open(TestSelectPhotoActivity::class.java)
        val grid = photos.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_images)
        // The first grid cell is the add cell, which starts the picker.
        grid.getChildAt(0).findViewById<View>(R.id.iv_add).performClick()
        val pick = shadowOf(photos).nextStartedActivityForResult
        shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf("/a.jpg", "/b.jpg")))
        // Two picks plus the add cell make three items.
        assertEquals(3, grid.adapter!!.itemCount) // the two picks and the "add" cell
        // The last entry in the data stands for the add cell.
        assertEquals(listOf("/a.jpg", "/b.jpg", ""), photos.adapter!!.datas)
    }

    // ---- the host's part

    /** The screen [from] started last, opened as the system would open it. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // nextStartedActivity removes the intent from the shadow's queue, so repeated calls walk
        // through the started screens in order.
        val intent = shadowOf(from).nextStartedActivity
        // Fails at once if the screen started a different activity than expected.
        assertEquals(T::class.java.name, intent.component!!.className)
        // Reusing the same intent carries its extras into the new screen.
        return start(T::class.java, intent)
    }

    /** The address a screen's web view (system or X5) was told to load. */
    private fun loaded(a: Activity, id: Int) = a.findViewById<View>(id).let { v ->
        shadowOf((v as? com.tencent.smtt.sdk.WebView)?.view as? android.webkit.WebView ?: v as android.webkit.WebView).lastLoadedUrl
    }

    /** Logs in as LoginActivity does; the screen it goes on to is not these jobs' concern. */
    private fun user(phone: String = "13800138000") = logIn(phone).also { started() }

    /** A patient with a filled-in profile (what SupplementUserinfo leaves on the server), logged in. */
    private fun profile(phone: String = "13800138000", name: String = "张三"): UserEntity {
        // The first login gives the patient id; the profile fields are then written straight onto
        // the server record.
        server.patients[user(phone).patientId]!!.apply {
            addProperty("fullName", name); addProperty("gender", 1); addProperty("age", 30); addProperty("dateOfBirth", "1994-05-01")
        }
        // A second login makes the session read the filled profile.
        return user(phone)
    }

    /** Moves the clock on in steps, letting requests answer on their threads, until [done] (at most [max]). */
    private fun runFor(max: Duration, stepMs: Long = 2000, done: () -> Boolean) {
        // The deadline is in uptime, which idle moves forward, so max counts clock time: 33
        // minutes in 2-second steps allows at most 990 steps.
        val end = SystemClock.uptimeMillis() + max.toMillis()
        while (!done()) {
            // Checked before each step, so a condition that never holds fails with the limit in
            // the message.
            assertTrue("not done within $max", SystemClock.uptimeMillis() < end)
            idle(stepMs)
            // A short real sleep lets request threads deliver their answers between steps.
            Thread.sleep(2)
        }
    }

    /** Readings the real-time page uploaded, as its list upload sends them. */
    private fun upload(token: String, pid: Int, t0: Long, vararg sg: Float) = RetrofitUtils.retrofitService.insertPatientOnlineDataList(token,
        ArrayList(sg.mapIndexed { i, v -> PatientOnlineDataDisplayDto(v, 0f, fmt.format(t0 + (i + 1) * 180_000L), 300, pid, "") })).blockingFirst()

    /**
     * Opens the app's database helper at version 4 and counts rows in sg under a raw where clause;
     * both the cursor and the database are closed by use.
     */
    private fun sgRows(where: String) = MySqHelper(app, 4).readableDatabase.use { db ->
        db.rawQuery("select count(1) from sg where $where", null).use { it.moveToFirst(); it.getLong(0) }
    }

    /**
     * The same serial and address go to the Transmitter and to the intents and preferences, so the
     * screens and the transmitter refer to one device.
     */
    private companion object {
        const val SN = "GT2401010002"
        const val MAC = "C0:11:22:33:44:66"
    }
}
