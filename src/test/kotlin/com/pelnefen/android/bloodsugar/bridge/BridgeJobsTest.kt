/*
 * Checks that the web pages' JavaScript bridge and the Flutter bridge answer from and act on local
 * data. Job 59 fills the database the way the BLE path would, with one wear, six readings over
 * yesterday and today, a fingerstick and an exercise event, then calls each bridge method of
 * H5FullChartActivity and checks the JSON against numbers worked from those six readings. Every
 * bridge call goes through js, which runs it on a separate looper thread as a page's call would
 * arrive, while the main looper keeps running. Job 61 puts a relative's guardian request in the
 * message centre, then drives MyFlutterBoostDelegate's native and Flutter routes.
 */
package com.pelnefen.android.bloodsugar.bridge

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5FullChartActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5SgListActivity
import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.flutter.MyFlutterBoostDelegate
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Jobs 59 and 61: the JavaScript bridge of the web pages and the Flutter bridge. */
class BridgeJobsTest : AppTest() {
    /**
     * Formats in the default time zone, matching the text dates the rows store, so ranges passed
     * to the bridge compare against the same strings.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private fun t(ms: Long) = sdf.format(Date(ms))

    /** A page calls the bridge on the WebView's JavaBridge thread (a looper thread), while the main looper runs. */
    private fun <T> js(call: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps an exception from the bridge call, so it is rethrown on the test
        // thread rather than lost with the worker thread.
        Thread { Looper.prepare(); result = runCatching(call) }.start()
        // Polls while the main looper runs, since a bridge call may post work to the main thread
        // and wait for it.
        waitUntil("the bridge") { result != null }
        return result!!.getOrThrow()
    }

    private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    @Test
    fun job59BridgeAnswersFromTheLocalDatabase() {
        val user = logIn()
        val pid = user.patientId
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val yesterday = midnight - 86_400_000L
        // Today's readings start 30 minutes before now, rounded down to the second, but never
        // before 00:01, so the three of them, six minutes apart, stay inside today and are not
        // after now.
        val today = maxOf(midnight + 60_000L, System.currentTimeMillis() / 1000 * 1000 - 30 * 60_000L)
        val wearFlag = yesterday + 9 * 3_600_000L
        // as the BLE path writes them: a wear from 09:00 yesterday, its 3-minute readings and events
        WearDaoUtils(app).insertWear(Wear(null, pid, wearFlag, t(wearFlag), "", MAC, SN, Constant.wearStatus.WEARING, wearFlag, -1f, 0, 0))
        // 09:30-09:36 yesterday: 2 h after the 07:30 breakfast reminder
        val times = listOf(yesterday + 570 * 60_000L, yesterday + 573 * 60_000L, yesterday + 576 * 60_000L, today, today + 180_000L, today + 360_000L)
        val values = listOf(3.5f, 6.0f, 12.0f, 5.0f, 7.0f, 9.0f)
        // One Sg row per time with the matching value, all under the wear's flag as a string.
        times.indices.forEach { i -> SgDaoUtils(app).insertSg(Sg(null, 0L, 0, "", 0f, t(times[i]), 300 + i, pid, values[i], "$wearFlag", i + 1, 90f, t(times[i]), 300 + i, 0f, 0f, 0L)) }
        // The fingerstick falls at 09:32 yesterday, two minutes after the 3.5 reading at 09:30.
        CbEventDaoUtils(app).insertCbEvent(CbEvent(null, 0, "1", 6.2f, t(times[0] + 120_000L), pid, 1, 0, 0, 0, "", -1f))
        DLEventDaoUtils(app).insertDLEvent(DLEvent(null, 0, t(today + 60_000L), true, "30", "步行", 2, pid, 0, 0, 0, "", -1f))

        val page = Robolectric.buildActivity(H5FullChartActivity::class.java, Intent().putExtra("h5_params", "a=1").putExtra("not_history", true)).setup().get()
        val bridge = bridge(page)

        val last = json(js { bridge.lastWearingSg })["data"].asJsonObject
        // The latest reading is today's 9.0, and the remaining count is 7200 less the six stored
        // readings.
        assertEquals(listOf(9.0, SN, 7200 - 6), listOf(last["sgData"].asJsonObject["sgValue"].asDouble, last["wearingData"].asJsonObject["sn"].asString, last["remainingCount"].asInt))

        // statistics of the six readings by BtSdkMain: average 7.1, 4 of 6 in 3.9-10.0
        val analysis = json(js { bridge.analysisData })["data"].asJsonObject
        val stat = analysis["statisticDataResult"].asJsonObject
        val total = stat["staticTotal"].asJsonObject
        // Worked from the six values: sum 42.5 over 6 gives 7.1; 6.0, 5.0, 7.0 and 9.0 lie in 3.9
        // to 10.0, 4 of 6 = 66.7; 3.5 alone is at or below 3.9 and 12.0 alone at or above 10, each
        // 1 of 6 = 16.7.
        assertEquals(listOf(6.0, 7.1, 66.7, 3.5, 12.0, 16.7, 16.7), listOf("totalCount", "gluAverageValue", "TIR", "gluMinSg", "gluMaxSg", "sgLe39Percent", "sgGe10Percent").map { total[it].asDouble })
        val day1 = stat["StaticData"].asJsonArray[0].asJsonObject
        // Yesterday alone: 3.5, 6.0 and 12.0 average 7.17, shown as 7.2, and only 6.0 is in range,
        // 1 of 3 = 33.3.
        assertEquals(listOf(3.0, 7.2, 33.3), listOf("totalCount", "gluAverageValue", "TIR").map { day1[it].asDouble })
        assertEquals(7.17, analysis["averageResult"].asJsonObject["averageDay"].asJsonArray[0].asJsonObject["avgCalMap"].asJsonObject["breakfast_sg_2h"].asDouble, 0.01)
        assertEquals(12.0, analysis["columnChartResDto"].asJsonObject["maxValue"].asDouble, 0.0)

        // events with the reading of the 10 minutes before them; the fingerstick keeps it
        val tuPu = json(js { bridge.getTuPuB(t(wearFlag), t(today + 600_000L), false) })["data"].asJsonObject
        // The fingerstick at 09:32 takes the 09:30 reading of 3.5, the only one in its 10
        // preceding minutes; the exercise event one minute after today's first reading takes 5.0.
        assertEquals(3.5, tuPu["event_cbsg"].asJsonArray[0].asJsonObject["sgValue"].asDouble, 0.0)
        assertEquals(5.0, tuPu["event_dl"].asJsonArray[0].asJsonObject["sgValue"].asDouble, 0.0)
        // The fingerstick row in the db now holds that 3.5 as its own reading.
        assertEquals(3.5f, CbEventDaoUtils(app).queryCbValueByRange(pid, t(wearFlag), t(today)).single().sgValue)

        val now = json(js { bridge.nowTuPu(t(today), t(today + 360_000L), true) })["data"].asJsonObject
        // Today's range holds three readings, the highest 9.0.
        assertEquals(listOf(3, 9), listOf(now["chartDataList"].asJsonArray.size(), now["maxSg"].asInt))
        val days = json(js { bridge.threeTuPu(t(wearFlag), t(today + 600_000L), true, true) })["data"].asJsonArray.map { it.asJsonObject }
        // Days come newest first, today labelled by its midnight, yesterday by its own.
        assertEquals(listOf(t(midnight), t(yesterday)), days.map { it["sgDate"].asString })
        assertEquals(listOf(9.0, 12.0), days.map { it["chartDataObject"].asJsonObject["maxSg"].asDouble })
        assertEquals(12.0, json(js { bridge.dayTuPu(true, true) })["data"].asJsonArray.last().asJsonObject["chartDataObject"].asJsonObject["maxSg"].asDouble, 0.0)

        // today's latest reading and trend, yesterday's statistics
        val rt = json(js { bridge.realtimeData })["data"].asJsonObject
        val rtTotal = rt["statisticDataResult"].asJsonObject["staticTotal"].asJsonObject
        assertEquals(listOf(9.0, 0.0, 7.2, 33.3), listOf("realTimeSg", "todayMinSgCount", "yesterdaySgAvg", "yesterdayTir").map { rtTotal[it].asDouble })
        // 0.667 equals today's rise per minute: (9.0 − 5.0) over 6 minutes.
        assertEquals(0.667, rt["trend"].asDouble, 0.0)

        assertEquals(user.mobileNumber, json(js { bridge.userInfo })["mobileNumber"].asString)
        val list = json(js { bridge.getAnalysisList(1, 4, "", "", true) })["data"].asJsonObject["records"].asJsonArray
        // A page of four records, newest first: today's three readings, then yesterday's latest,
        // 12.0.
        assertEquals(listOf(9.0, 7.0, 5.0, 12.0), list.map { it.asJsonObject["sgValue"].asDouble })

        // the page opens the native screen it names
        Thread.sleep(510)
        // The page names the sglist screen and its JSON parameters; the started Intent carries
        // those parameters on.
        js { bridge.h5toNatviePage("sglist", "{\"startTime\":\"${t(yesterday)}\"}") }
        shadowOf(page).nextStartedActivity.let {
            assertEquals(H5SgListActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("h5_sg_list")!!.contains(t(yesterday)))
        }
        js { bridge.shareAIReport("r1", "1") }
        // The share call ends in a toast instead of a share, which the test waits for.
        toast("请先安装微信应用")
    }

    @Test
    fun job61FlutterPagesCallTheNativeSide() {
        // The relative logs in first, so the second login leaves the default user as the current
        // one.
        val relative = logIn("13700137000")
        val me = logIn()
        // a relative's request waits in the message centre
        RetrofitUtils.retrofitService.addGuardian(relative.accessToken, GuarDianEntity(me.mobileNumber, relative.patientId, 0)).blockingFirst()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the fifth tab opens the fragment whose badge counts unread messages.
        tap(main.v(R.id.rl_hp_five))
        waitUntil("one unread message") { main.myGluFragment?.mMessageBadge?.badgeNumber == 1 }

        // the engine hands the routes the Flutter pages push to the delegate MyApplication gave it
        val delegate = MyFlutterBoostDelegate()
        delegate.pushNativeRoute("showLoading", mapOf("data" to "加载中"))
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        assertEquals("加载中", loading.findViewById<TextView>(R.id.tipTextView).text.toString())
        delegate.pushNativeRoute("hideLoading", null)
        // hideLoading dismisses the same dialog that showLoading opened.
        assertFalse(loading.isShowing)
        delegate.pushNativeRoute("showToast", mapOf("data" to "已全部读完"))
        toast("已全部读完")
        delegate.pushNativeRoute("readMessage", mapOf("data" to "1"))
        // Reading the message brings both the tab's badge and the main screen's badge down to
        // zero.
        waitUntil("the badges to go down") { main.myGluFragment!!.mMessageBadge!!.badgeNumber == 0 && main.mMyBadge!!.badgeNumber == 0 }

        delegate.pushFlutterRoute("AT_MessageCenter", "page1", mapOf())
        // A Flutter route opens a FlutterBoostActivity with the route name as its url extra.
        shadowOf(main).nextStartedActivity.let {
            assertEquals(FlutterBoostActivity::class.java.name, it.component!!.className)
            assertEquals("AT_MessageCenter", it.getStringExtra("url"))
        }
    }

    private companion object {
        const val SN = "GT2401010003"
        const val MAC = "C0:11:22:33:44:77"
    }
}
