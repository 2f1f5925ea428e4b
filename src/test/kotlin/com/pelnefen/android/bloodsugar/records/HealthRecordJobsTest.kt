/*
 * Checks the health-record screens against the test server's records: some tests write records
 * straight through RetrofitService, others fill a record screen, and all read the results back
 * with getRecordDataDetail or from the screens' views. user() must run first in each test, because
 * add and stored use the token and patient id it keeps. submit taps the submit button and waits
 * for the activity to finish, which the tests take as the save being answered.
 */
package com.pelnefen.android.bloodsugar.records

import android.app.Activity
import android.content.Intent
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.record.RecordBMIActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordBloodFatActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordBloodPressureActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordDailyActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordDetailActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordMicroalbuminuriaActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordReportActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordUrineActivity
import com.pelnefen.android.bloodsugar.bean.AddPatientRecordDataDto
import com.pelnefen.android.bloodsugar.bean.RecordDataDetailDto
import com.pelnefen.android.bloodsugar.utils.Constant.recordType
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.view.RefereshListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 46-49: health records kept by the server (srv addPatientRecordData, counts, paged history). */
class HealthRecordJobsTest : AppTest() {
    /**
     * A getter, so each use reads RetrofitUtils' current service.
     */
    private val api get() = RetrofitUtils.retrofitService
    private lateinit var token: String
    private var pid = 0

    private fun user() = logIn().also { token = it.accessToken; pid = it.patientId }

    /**
     * low carries the second value of a reading such as blood pressure; the call blocks until the
     * server answers.
     */
    private fun add(type: String, value: String, low: String? = null) =
        api.addPatientRecordData(token, AddPatientRecordDataDto(pid, type, low, value, null, "", null, null)).blockingFirst()

    /**
     * Page 1 of 20 records only, which holds every record these tests add (12 at most); a null
     * data or records throws.
     */
    private fun stored(type: String) = api.getRecordDataDetail(token, RecordDataDetailDto(pid, type, 1, 20)).blockingFirst().data!!.records!!

    private fun submit(a: Activity) {
        a.click(R.id.btn_submit)
        // Saving is asynchronous, so the activity finishing is the signal to poll for.
        waitUntil("${a.javaClass.simpleName} saved") { a.isFinishing }
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call sees a new start.
     */
    private fun Activity.opened(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun job46_overviewCountsEachTypeAndOpensItsScreens() {
        user()
        // Two blood pressure records and one BMI, expected back as the zero-padded counts "02",
        // "01" and "00".
        repeat(2) { add(recordType.BLOOD_PRESSURE, "140", "80") }
        add(recordType.BMI, "22.0")
        val a = start(RecordDailyActivity::class.java)
        // The counts come from the server, so the test waits for the blood pressure count before
        // reading the others.
        waitUntil("the counts") { a.findViewById<TextView>(R.id.tv_xueya_num).text.toString() == "02" }
        assertEquals(listOf("01", "00"), listOf(R.id.tv_bmi_num, R.id.tv_jcbg_num).map { a.findViewById<TextView>(it).text.toString() })
        // The add button of one report type opens RecordReportActivity with that type as an extra.
        tap(a.v(R.id.iv_add_tjbg))
        a.opened().run {
            assertEquals(RecordReportActivity::class.java.name, component!!.className)
            assertEquals(recordType.HEALTH_CHECKS_REPORT, getStringExtra(recordType.SP_RECORD_TYPE))
        }
        tap(a.v(R.id.layout_bmi_detail))
        a.opened().run {
            assertEquals(RecordDetailActivity::class.java.name, component!!.className)
            assertEquals(recordType.BMI, getStringExtra(recordType.SP_RECORD_TYPE))
        }
    }

    @Test
    fun job47_healthRecordsReachTheServer() {
        user()
        start(RecordBloodPressureActivity::class.java).run {
            // Wheel value 80 is expected to be saved as 130, the high value asserted below.
            click(R.id.layout_high); pickerOk { it[0].value = 80 } // 130
            click(R.id.layout_low); pickerOk() // opens on the 80 shown, and keeps it
            findViewById<EditText>(R.id.et_remark).setText("晨起")
            submit(this)
        }
        // Blood fat is saved with only a photo; its image must reach the server's files.
        start(RecordBloodFatActivity::class.java).run { pickPhoto(this); submit(this) }
        // BMI is submitted as shown, with height 165 and weight 60; 60 / 1.65² ≈ 22.04, which
        // matches the stored "22.0".
        submit(start(RecordBMIActivity::class.java))
        // The microalbuminuria picker confirmed untouched stores "20", and the untouched urine
        // screen stores "0+".
        start(RecordMicroalbuminuriaActivity::class.java).run { click(R.id.layout_micro); pickerOk(); submit(this) }
        submit(start(RecordUrineActivity::class.java))
        stored(recordType.BLOOD_PRESSURE).single().run { assertEquals(listOf("130", "80", "晨起"), listOf(recordValue, recordLowValue, remark)) }
        assertStored(stored(recordType.BLOOD_FAT).single().imgList!!.single().imgUrl)
        stored(recordType.BMI).single().run { assertEquals(listOf("22.0", 165f, 60f), listOf(recordValue, height, weight)) }
        assertEquals("20", stored(recordType.MICROALBUMINURIA).single().recordValue)
        assertEquals("0+", stored(recordType.URINE).single().recordValue)
    }

    @Test
    fun job48_reportPhotosAreUploadedWithTheReport() {
        user()
        val a = start(RecordReportActivity::class.java, Intent().putExtra(recordType.SP_RECORD_TYPE, recordType.TESTS_REPORT))
        // The title follows the record type passed in the extra.
        assertEquals("检验报告", a.findViewById<TextView>(R.id.title_center).text.toString())
        pickPhoto(a)
        a.findViewById<EditText>(R.id.et_remark).setText("糖化血红蛋白 6.8%")
        submit(a)
        // A single stored report must carry both the remark and the uploaded image.
        val report = stored(recordType.TESTS_REPORT).single()
        assertEquals("糖化血红蛋白 6.8%", report.remark)
        assertStored(report.imgList!!.single().imgUrl)
    }

    @Test
    fun job49_historyPagesThroughTheRecords() {
        user()
        // Twelve blood pressure records, 101 to 112, each with a low value of 70.
        for (v in 101..112) add(recordType.BLOOD_PRESSURE, "$v", "70")
        val a = start(RecordDetailActivity::class.java, Intent().putExtra(recordType.SP_RECORD_TYPE, recordType.BLOOD_PRESSURE))
        assertEquals("血压详情", a.findViewById<TextView>(R.id.title_center).text.toString())
        val list = a.findViewById<RefereshListView>(R.id.refereshListView)
        // Header and footer views are subtracted, so only record rows are counted.
        val rows = { list.count - list.headerViewsCount - list.footerViewsCount }
        // The first page holds 10 rows, so two records are left for the next page.
        waitUntil("the first page") { rows() == 10 }
        val first = list.getChildAt(list.headerViewsCount)
        // The newest record, 112, is listed first, with its low value and unit.
        assertEquals(listOf("112", "70", "mmHg"), listOf(R.id.tv_value_l, R.id.tv_value_r, R.id.tv_unit)
            .map { first.findViewById<TextView>(it).text.toString() }) // newest first
        // Scrolls ten times by half the list's height, then reports the idle state, which is
        // expected to make the list fetch its next page.
        val scrolledToEnd = {
            repeat(10) { list.scrollListBy(list.height / 2) }
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            idle()
        }
        scrolledToEnd()
        // 10 + 2 = 12 rows once the second page arrives.
        waitUntil("the second page") { rows() == 12 }
        scrolledToEnd()
        // A further scroll finds nothing more and shows the no-more-data toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
    }
}
