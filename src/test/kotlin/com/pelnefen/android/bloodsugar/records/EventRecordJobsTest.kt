/*
 * Drives the monitor screens for fingerstick, diet, exercise and medicine records under
 * Robolectric, then checks the rows they leave in the local DAO tables and the intents and toasts
 * they produce. Most tests first seed an unfinished wear with wearing(), because job41 shows a
 * record outside any wear period is refused. pickPhoto and assertStored are also used by
 * HealthRecordJobsTest: a PNG path goes in as the image selector's result, and the saved image URL
 * must point at the test server's files/ route and serve bytes. The last test follows the web list
 * page's JS bridge to each sub-page and checks the local route it loads.
 */
package com.pelnefen.android.bloodsugar.records

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.giftedcat.easylib.selector.MultiImageSelector
import com.giftedcat.easylib.selector.MultiImageSelectorActivity
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.monitor.BgValueSettingActivity
import com.pelnefen.android.bloodsugar.activity.monitor.DietRecordActivity
import com.pelnefen.android.bloodsugar.activity.monitor.EventRecordDetailActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5EventListActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5FullChartActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5LocalSgListActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5ReportActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5SgListActivity
import com.pelnefen.android.bloodsugar.activity.monitor.MotionRecordActivity
import com.pelnefen.android.bloodsugar.activity.monitor.TakeMedicineRecordActivity
import com.pelnefen.android.bloodsugar.activity.monitor.TirShareActivity
import com.pelnefen.android.bloodsugar.ble.RecalculationService
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.ImageUrl
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Fills the first five wheels in the order year, month, day, hour, minute; Calendar.MONTH counts
 * from 0, so Calendar month 2 is written as 3. The picker must have at least five wheels, and any
 * later wheel is left as it is.
 */
internal fun setTime(wheels: List<NumberPicker>, c: Calendar) =
    listOf(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH], c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE])
        .forEachIndexed { i, v -> wheels[i].value = v }

/** Adds a photo the way the image selector hands it back: its path in "select_result". */
internal fun AppTest.pickPhoto(a: Activity) {
    // Granted before the tap, because the next lines expect the tap to have started the selector
    // for a result already; any other outcome makes the assertions below fail.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    a.click(R.id.iv_add)
    // Takes the pending start-for-result off the shadow's queue; the same intent is used below to
    // route the result back to this request.
    val pick = shadowOf(a).nextStartedActivityForResult
    assertEquals(MultiImageSelectorActivity::class.java.name, pick.intent.component!!.className)
    // A real 8x8 PNG is written so that the upload carries non-empty bytes, which assertStored
    // later reads back from the server.
    val photo = File(app.cacheDir, "photo.png")
    photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // Delivers RESULT_OK with the file path in the selector's result list, as if the user had
    // picked one photo.
    shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
        Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, arrayListOf(photo.path)))
    // Lets the work the result posted run before the caller taps anything else.
    idle()
}

/** The image went through srv upload and the server keeps it. */
internal fun AppTest.assertStored(url: String) {
    // The URL itself is the failure message, so a wrong host or path shows up in the test report.
    assertTrue(url, url.startsWith(server.baseUrl + "files/"))
    // An HTTP GET on the stored address; an empty body or a 404 from the files route fails the
    // check.
    assertTrue(URL(url).readBytes().isNotEmpty())
}

/** Jobs 39-44: fingerstick, diet, exercise and medicine records in the greenDAO tables, their lists and the web sub-pages. */
class EventRecordJobsTest : AppTest() {
    /**
     * Minute precision only; job39 appends ":00" itself because the time picker sets no seconds.
     */
    private val minute = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /** A wear started two hours ago, as WearActivity saves it; the fingerstick value is due. */
    private fun wearing(pid: Int): Long {
        // Two hours back, so a time half an hour or one hour after the start still falls inside
        // this wear and before now.
        val start = System.currentTimeMillis() - 2 * 3600_000L
        // Saved with status BG_INPUT, which job39 expects to change to WEARING once the first
        // value is entered.
        WearDaoUtils(app).insertWear(Wear(null, pid, start, DateUtils.getTimeByMillis(start), "", "AA:BB:CC:DD:EE:FF", "GS0001",
            Constant.wearStatus.BG_INPUT, 0, -1f, 0, 0))
        // The start in milliseconds lets callers place record times inside this wear.
        return start
    }

    @Test
    fun job39_firstFingerstickStartsWearingAndAnEditRecalculates() {
        // The patient id links the seeded wear to the rows the screens write.
        val pid = logIn().patientId
        val began = wearing(pid)
        // the wear screen's button opens the entry with bg_add_flag 1
        val add = start(BgValueSettingActivity::class.java, Intent().putExtra("bg_add_flag", 1))
        // Saving before any value is picked only raises the prompt toast; the success toast below
        // shows the second tap did the saving.
        add.click(R.id.btn_add)
        assertEquals("请选择您的血糖数值", ShadowToast.getTextOfLatestToast())
        add.click(R.id.layout_bg_value); pickerOk() // the wheels open on 6.5
        add.click(R.id.layout_bg_state); pickerOk() // 空腹(早餐前)
        add.click(R.id.btn_add)
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // The last fingerstick row for this patient holds the picked value and status "1", the
        // code for the fasting state picked above.
        val cb = CbEventDaoUtils(app).queryLastCbEventByPatientId(pid)
        assertEquals(listOf(6.5f, "1"), listOf(cb.bloodCbValue, cb.bloodCbStatus))
        // The first value moves the wear out of BG_INPUT in both places: the shared preference and
        // the unfinished wear row, which also takes the value as bgValue.
        assertEquals(Constant.wearStatus.WEARING, SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, -1))
        val wear = WearDaoUtils(app).queryLastNotFinishWearByPatientId(pid)!!
        assertEquals(listOf(Constant.wearStatus.WEARING, 6.5f), listOf(wear.wearStatus, wear.bgValue))
        // After saving, the screen goes on to MainActivity and broadcasts the wear status change.
        assertEquals(MainActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "action_change_wear_status" })

        // edited from the list: 7.5, measured half an hour into the wear
        val before = cb.dataDate
        // The saved row's old time is kept as before; passing the row under "event_item" opens the
        // screen in edit mode, showing its value as "6.5mmol/L".
        val edit = start(BgValueSettingActivity::class.java, Intent().putExtra("event_item", cb))
        assertEquals("6.5mmol/L", edit.findViewById<TextView>(R.id.tv_bg_value).text.toString())
        // Setting wheel 0 to 6 is expected to give 7.5, as the row check below asserts.
        edit.click(R.id.layout_bg_value); pickerOk { it[0].value = 6 }
        // Half an hour after the wear started: if the start was at 08:10, the new time is 08:40.
        val at = Calendar.getInstance().apply { timeInMillis = began + 30 * 60_000L }
        edit.click(R.id.layout_bg_date); pickerOk { setTime(it, at) }
        edit.click(R.id.btn_add)
        // The expected dataDate is the minute text plus ":00", for the example above "… 08:40:00".
        val after = minute.format(at.time) + ":00"
        val row = CbEventDaoUtils(app).queryCbEventById(cb._id)
        assertEquals(listOf(7.5f, after), listOf(row.bloodCbValue, row.dataDate))
        // Editing a value starts RecalculationService with the old time, the new time and the new
        // value as extras.
        val recalc = shadowOf(app).nextStartedService
        assertEquals(RecalculationService::class.java.name, recalc.component!!.className)
        assertEquals(listOf(before, after), listOf(recalc.getStringExtra("update_bg_value_before_datetime"),
            recalc.getStringExtra("update_bg_value_after_datetime")))
        assertEquals(7.5f, recalc.getFloatExtra("update_bg_value", 0f))
    }

    @Test
    fun job40_dietRecordWithAPhoto() {
        val pid = logIn().patientId
        wearing(pid)
        // The date picker confirmed as opened gives the current time, which lies inside the seeded
        // wear.
        val a = start(DietRecordActivity::class.java)
        a.click(R.id.tv_diet_date); pickerOk() // now
        a.click(R.id.tv_diet_type); pickerOk { it[0].value = 1 } // 午餐
        a.findViewById<EditText>(R.id.et_food_name).setText("燕麦粥")
        a.findViewById<EditText>(R.id.et_weight).setText("2")
        // The unit radio button; the row below stores it as dietAmountUnit 2.
        a.click(R.id.rb_liang)
        pickPhoto(a)
        a.click(R.id.btn_add)
        // Saving waits for the photo upload, so the test polls until the screen finishes before
        // reading the toast and the row.
        waitUntil("the diet record") { a.isFinishing }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        val row = YSRLEventDaoUtils(app).queryLastYSRLEventByPatientId(pid)
        // Meal type, food, amount and unit are compared in one list, so one mismatch shows all
        // four values.
        assertEquals(listOf("午餐", "燕麦粥", 2f, 2), listOf(row.jclb, row.ysrl, row.dietAmount, row.dietAmountUnit))
        assertStored(row.imgList.single().imgUrl)
    }

    @Test
    fun job41_exerciseRecord() {
        val pid = logIn().patientId
        // with no wear going on there is no period to record in
        start(MotionRecordActivity::class.java).run {
            click(R.id.tv_motion_date); pickerOk()
            click(R.id.tv_motion_type); pickerOk()
            click(R.id.tv_motion_duration); pickerOk()
            click(R.id.btn_add)
            assertEquals("所选时间超出佩戴周期", ShadowToast.getTextOfLatestToast())
            assertFalse(isFinishing)
        }
        // A new screen is opened after seeding the wear, because the first one is still open with
        // its old values.
        wearing(pid)
        val a = start(MotionRecordActivity::class.java)
        // An empty form fails first on the time, before any other field.
        a.click(R.id.btn_add)
        assertEquals("运动时间不能为空", ShadowToast.getTextOfLatestToast())
        a.click(R.id.tv_motion_date); pickerOk()
        // The shown date text is read back so the stored dataDate can be expected as that text
        // plus ":00".
        val date = a.findViewById<TextView>(R.id.tv_motion_date).text.toString()
        // Type wheel 2 and duration wheel 1 are expected to store "中等强度健身" and "1小时".
        a.click(R.id.tv_motion_type); pickerOk { it[0].value = 2 }
        a.click(R.id.tv_motion_duration); pickerOk { it[0].value = 1 }
        a.click(R.id.btn_add)
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
        val row = DLEventDaoUtils(app).queryLastDLEventByPatientId(pid)
        assertEquals(listOf("$date:00", "中等强度健身", "1小时"), listOf(row.dataDate, row.dlType, row.dlTimeLength))
    }

    @Test
    fun job42_medicineRecordWithAPhoto() {
        val pid = logIn().patientId
        wearing(pid)
        // Same flow as the diet record: a date, a free-text description and one photo.
        val a = start(TakeMedicineRecordActivity::class.java)
        a.click(R.id.tv_medicine_date); pickerOk()
        a.findViewById<EditText>(R.id.et_medicine_desc).setText("二甲双胍 0.5g")
        pickPhoto(a)
        a.click(R.id.btn_add)
        // As with the diet record, the screen finishes only after the upload and save complete.
        waitUntil("the medicine record") { a.isFinishing }
        val row = QOEventDaoUtils(app).queryLastQOEventByPatientId(pid)
        assertEquals("二甲双胍 0.5g", row.qo)
        assertStored(row.imgList.single().imgUrl)
    }

    @Test
    fun job43_eventListsShowTheCurrentWearsRecords() {
        val pid = logIn().patientId
        // t is one hour into the wear, between its start and now.
        val t = DateUtils.getTimeByMillis(wearing(pid) + 3600_000L)
        // Thirty hours ago is before the wear began two hours ago, so a row at that time belongs
        // to no current wear.
        val old = DateUtils.getTimeByMillis(System.currentTimeMillis() - 30 * 3600_000L) // before this wear
        val cb = CbEvent(null, 1, "2", 5.6f, t, pid, 0, 0, 0, 0, "", -1f)
        val dl = DLEvent(null, 2, t, true, "1小时", "轻微运动", 1, pid, 0, 0, 0, "", -1f)
        val qo = QOEvent(null, 3, "胰岛素 8U", t, null, 1, pid, 0, 0, 0, listOf(ImageUrl().apply { imgUrl = "${server.baseUrl}files/a.jpg" }), "", -1f)
        val ysrl = YSRLEvent(null, 4, t, "午餐", "米饭", null, 1, pid, 0, 0, 100f, 1, 0, null, "", -1f)
        CbEventDaoUtils(app).insertCbEvent(cb); DLEventDaoUtils(app).insertDLEvent(dl)
        QOEventDaoUtils(app).insertQOEvent(qo); YSRLEventDaoUtils(app).insertYSRLEvent(ysrl)
        // This extra fingerstick row at the old time must not be listed: the count of 1 for type 1
        // below shows the list keeps to the current wear.
        CbEventDaoUtils(app).insertCbEvent(CbEvent(null, 5, "2", 9.9f, old, pid, 0, 0, 0, 0, "", -1f))
        // event_type as the bridge's bg_input / motion / medicine / diet keys put it
        for ((type, title, text, edit, screen, bean) in listOf(
            Row(1, "参比录入", R.id.tv_bg_value to "5.6", R.id.tv_edit, BgValueSettingActivity::class.java, cb),
            Row(2, "运动录入", R.id.tv_dl_type to "轻微运动", R.id.tv_edit_dl, MotionRecordActivity::class.java, dl),
            Row(3, "用药记录", R.id.tv_tm_name to "胰岛素 8U", R.id.tv_edit_tm, TakeMedicineRecordActivity::class.java, qo),
            Row(4, "饮食记录", R.id.tv_eat_amount to "100.0克", R.id.tv_edit_eat, DietRecordActivity::class.java, ysrl))) {
            // The controller is kept so the screen can be paused and resumed after the record is
            // deleted.
            val screenOf = Robolectric.buildActivity(EventRecordDetailActivity::class.java,
                Intent(app, EventRecordDetailActivity::class.java).putExtra("event_type", type)).setup()
            // idle() lets the list load before its rows are read.
            val a = screenOf.get().also { idle() }
            assertEquals(title, a.findViewById<TextView>(R.id.title_center).text.toString())
            val list = shownList(a)
            assertEquals(1, list.count)
            val row = list.getChildAt(0)
            // text pairs a view id in the row with the text it must show; the diet amount 100f
            // with unit 1 shows as "100.0克".
            assertEquals(text.second, row.findViewById<TextView>(text.first).text.toString())
            // The row's edit button opens that record's screen; assertSame passes only if the very
            // instance inserted above is handed over, not an equal copy.
            row.findViewById<View>(edit).performClick()
            val open = shadowOf(a).nextStartedActivity
            assertEquals(screen.name, open.component!!.className)
            assertSame(bean, open.getSerializableExtra("event_item"))
            // The add button is labelled with the page title and opens the same screen as editing,
            // without a record.
            a.click(R.id.btn_add)
            assertEquals("添加$title", a.findViewById<TextView>(R.id.btn_add).text.toString())
            assertEquals(screen.name, shadowOf(a).nextStartedActivity.component!!.className)
            // Only the diet list has meal tabs: the breakfast tab hides the lunch record and the
            // lunch tab shows it again.
            if (type == 4) {
                a.click(R.id.layout_diet_morning)
                assertEquals(0, shownList(a).count) // 早餐 only
                a.click(R.id.layout_diet_noon)
                assertEquals(1, shownList(a).count)
            }
            // the record deleted while away: coming back, its row is gone
            when (bean) { is CbEvent -> CbEventDaoUtils(app).deleteCbEvent(bean); is DLEvent -> DLEventDaoUtils(app).deleteDLEvent(bean)
                is QOEvent -> QOEventDaoUtils(app).deleteQOEvent(bean); is YSRLEvent -> YSRLEventDaoUtils(app).deleteYSRLEvent(bean) }
            // Pausing and resuming is enough to make the screen reload its list, which is then
            // empty.
            screenOf.pause().resume()
            idle()
            assertEquals(0, shownList(a).count)
        }
    }

    /**
     * One case of job43: event_type, the page title, a view id with its expected text, the edit
     * button id, the screen it opens and the record inserted.
     */
    private data class Row(val type: Int, val title: String, val text: Pair<Int, String>, val edit: Int, val screen: Class<*>, val bean: Any)

    /**
     * Several ListViews may sit in the window; exactly one must be visible, otherwise single
     * throws.
     */
    private fun shownList(a: Activity) = (a.window.decorView as ViewGroup).all(ListView::class.java).single { it.isShown }

    @Test
    fun job44_bridgeOpensTheWebSubPagesOnTheirLocalRoutes() {
        logIn()
        // The sub-pages are hash routes of the page bundled in the app's assets.
        val dist = "file:///android_asset/dist/index.html#/"
        // The "h5_event_list" extra is appended as the query of the incidentList route.
        val list = start(H5EventListActivity::class.java, Intent().putExtra("h5_event_list", "wearingCode=7"))
        assertEquals(dist + "incidentList?wearingCode=7", loaded(list))
        // The bridge object of the list page; each later jump is made through it.
        val bridge = bridge(list)
        for ((key, screen, route) in listOf(
            Triple("sglist", H5SgListActivity::class.java, "glucoseList?wearingCode=7"),
            Triple("report", H5ReportActivity::class.java, "report?wearingCode=7"),
            Triple("fullchart", H5FullChartActivity::class.java, "fullChart?wearingCode=7&notHistory=true"),
            Triple("fullchart2", H5FullChartActivity::class.java, "fullChart?wearingCode=7&notHistory=false"),
            Triple("contrast-sg-list", H5LocalSgListActivity::class.java, "localGlucoseList?wearingCode=7"),
            Triple("shareTir", TirShareActivity::class.java, "tirShare?mobile="),
            Triple("eventlist", H5EventListActivity::class.java, "incidentList?wearingCode=7"))) {
            Thread.sleep(510) // the bridge drops a jump within 500 ms of the last
            // Both fullchart keys open H5FullChartActivity and differ only in notHistory; shareTir
            // ignores the wearingCode and passes an empty mobile.
            bridge.h5toNatviePage(key, "wearingCode=7")
            // The jump is started from the list activity, because the call goes through the list
            // page's bridge.
            val next = shadowOf(list).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            val page = start(screen, next)
            // A prefix match, with the actual URL as the message, so extra text after the expected
            // route still passes.
            assertTrue(loaded(page), loaded(page).startsWith(dist + route))
            bridge(page)
        }
    }

    /**
     * The URL last loaded into the web view found under the activity's window.
     */
    private fun loaded(a: Activity) = web(a.window.decorView).lastLoadedUrl
}
