/*
 * Covers three background jobs. The first uploads stored readings and events, then reschedules the
 * upload by alarm. The second handles losing and regaining the network. The third recalculates
 * corrected readings after a fingerstick value is edited. wearing() first sets up one patient with
 * an active wear row, and sg() builds readings for that wear three minutes apart. Started services
 * are built by hand through Robolectric.buildService, because Robolectric only records
 * startService calls. The greenDAO session is cleared before each read, so rows written by other
 * threads are read from the database and not from the cache.
 */
package com.pelnefen.android.bloodsugar.ble

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.widget.TextView
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepOneActivity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DaoManager
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.receiver.UploadAlarmReceiver
import com.pelnefen.android.bloodsugar.service.NonetworkService
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.glusdk.BtSdkMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Jobs 36-38: upload to the IoT cloud (its stand-in), network loss, recalculation after a fingerstick changes. */
class CloudSyncJobsTest : AppTest() {
    /**
     * A new DAO helper is made on each access.
     */
    private val sgs get() = SgDaoUtils(app)
    private val day = "2026-03-02"

    /** A patient wearing a sensor. */
    @Before fun wearing() {
        // The patient id, serial and wear row that the upload and recalculation code look up.
        SharePreferUtil.putInt("patientId", PATIENT)
        SharePreferUtil.putString("device_sn", SN)
        // An active wear row for the same serial and MAC.
        WearDaoUtils(app).insertWear(Wear(null, PATIENT, WEAR, "$day 08:00:00", "", MAC, SN, Constant.wearStatus.WEARING, WEAR, -1f, 0, 0))
    }

    /** A reading of package [pkg], 3 minutes apart from 08:00. */
    private fun sg(pkg: Int, current: Int = 300 + 10 * pkg) = Sg(null, 0, 0, "", 0f, DateUtils.addDateSecond("$day 08:00:00", pkg * 180), current,
        PATIENT, 0f, "$WEAR", pkg, 3f, "", 0, 0f, 0f, 0)

    @Test
    fun job36_uploadChainAndItsAlarm() {
        (1..12).forEach { sgs.insertSg(sg(it)) }
        val cb = CbEventDaoUtils(app)
        // Two fingersticks at different times.
        cb.insertCbEvent(CbEvent(null, 1, "1", 6f, "$day 09:00:00", PATIENT, 1, 0, 0, 0, "", -1f))
        cb.insertCbEvent(CbEvent(null, 2, "2", 7f, "$day 09:30:00", PATIENT, 1, 0, 0, 1, "", -1f))
        DLEventDaoUtils(app).insertDLEvent(DLEvent(null, 0, "$day 10:00:00", true, "30", "跑步", 3, PATIENT, 0, 0, 0, "", 0f))
        QOEventDaoUtils(app).insertQOEvent(QOEvent(null, 0, "二甲双胍", "$day 11:00:00", "", 4, PATIENT, 0, 0, 0, null, "", 0f))
        YSRLEventDaoUtils(app).insertYSRLEvent(YSRLEvent(null, 0, "$day 12:00:00", "1", "米饭", "", 2, PATIENT, 0, 0, 100f, 1, 0, null, "", 0f))
        // the IoT link comes up: the upload runs table by table
        MyApplication.getInstan().initSdk()
        val session = DaoManager.getInstance().daoSession
        val tables = listOf(session.sgDao, session.cbEventDao, session.dlEventDao, session.qoEventDao, session.ysrlEventDao)
        // Each poll runs runUploads, then checks that every row of every table is marked
        // successful. The five entity types share no type, so the flag is read by reflection.
        waitUntil("the upload") { runUploads(); tables.all { t -> session.clear(); t.loadAll().all { (it.javaClass.getMethod("getIsSuccess").invoke(it) as Int) == 1 } } }
        // For each table, the message id each row was sent under.
        val ids = tables.map { t -> t.loadAll().map { it.javaClass.getMethod("getMsgId").invoke(it) as Long } }
        // Sg in batches of 10, then each event table in turn; the edited fingerstick goes after the new one
        assertEquals(listOf(10, 2), ids[0].groupBy { it }.values.map { it.size })
        // The distinct ids, taken table by table, are already in ascending order, so each table's
        // upload followed the previous one.
        assertEquals(ids.flatten().distinct(), ids.flatten().distinct().sorted())
        assertTrue(ids.flatten().all { it > 1000 })
        // every 50 s the alarm starts the upload again
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(SystemClock.elapsedRealtime() + 50_000, alarm.triggerAtTime)
        // The alarm's PendingIntent is aimed at UploadAlarmReceiver.
        assertEquals(UploadAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // Reading 13 is added after the first upload, so only the alarm can send it.
        sgs.insertSg(sg(13))
        // Firing the alarm sends its PendingIntent.
        alarms.fireAlarm(alarm)
        idle()
        waitUntil("the next upload") { runUploads(); sgs.queryNoSuccess().isEmpty() }
    }

    @Test
    fun job37_networkLossAndBack() {
        MyApplication.initNetworkReceiver()
        // The no-network dialog is expected over this open screen.
        val screen = open(WearStepOneActivity::class.java)
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        fun network(up: Boolean) {
            // A null active network means the device is offline; the broadcast then lets the
            // registered receiver react.
            cm.setActiveNetworkInfo(if (up) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
            app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            idle()
        }
        // offline: the IoT link is dropped and, a minute after the first loss, the screen says so
        network(false)
        assertFalse(BtSdkMain.getInstance().isIotConnected)
        val start = shadowOf(app).nextStartedService
        assertEquals(NonetworkService::class.java.name, start.component!!.className)
        // The first loss asks the service to wait NO_NETWORK_DIALOG_DELAY_1.
        assertEquals(Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_1, start.getLongExtra(Constant.noNetworkDialogParams.INTENT_NAME, 0))
        Robolectric.buildService(NonetworkService::class.java, start).create().startCommand(0, 1)
        // Runs the service's delay so the notice can appear.
        idle(60_000)
        val dialog = ShadowDialog.getLatestDialog()
        // !! fails the test if the notice has no tv_info2.
        assertTrue(dialog.isShowing && dialog.findViewById<TextView>(R.id.tv_info2)!!.text.startsWith("网络连接已断开"))
        // online again: the notice goes, the service stops, the SDK comes back up and uploads
        network(true)
        assertFalse(dialog.isShowing)
        // The return of the network stops the service.
        assertEquals(NonetworkService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(BtSdkMain.getInstance().isIotConnected)
        assertEquals(UploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // a later loss waits 10 s
        network(false)
        // A second loss uses NO_NETWORK_DIALOG_DELAY_2.
        assertEquals(Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_2, shadowOf(app).nextStartedService.getLongExtra(Constant.noNetworkDialogParams.INTENT_NAME, 0))
        screen.finish()
    }

    @Test
    fun job38_recalculateAfterAFingerstickChanges() {
        // readings 1-14; a fingerstick of 6.0 at 08:28 calibrated package 10
        val rows = (1..14).map { sg(it) }
        // Each row is chained to the previous one, and the first row starts from a fixI of 0 and a
        // coefficient of 0.
        var before: Sg? = null
        for (s in rows) {
            // Only package 10 carries the 6.0 fingerstick; every other row gets 0, meaning none.
            s.bgValue = if (s.sgPackageNum == 10) 6f else 0f
            val v = BtSdkMain.getInstance().calCorrectSg(s.sgPackageNum, s.originalI, before?.fixI ?: 0, s.bgValue, before?.bgCoefficient ?: 0f)
            // The row keeps the SDK's corrected value, coefficient and glucose value, which the
            // next row then uses.
            s.fixI = v.correctResult; s.bgCoefficient = v.real_k; s.sgValue = v.sg
            sgs.insertSg(s)
            before = s
        }
        // edited to 5.0 at 08:22: package 8 takes the value, package 10 loses it, and 8 on are recalculated
        app.startService(Intent(app, RecalculationService::class.java).putExtra("update_bg_value_before_datetime", "$day 08:28:00")
            .putExtra("update_bg_value_after_datetime", "$day 08:22:00").putExtra("update_bg_value", 5f))
        val started = shadowOf(app).nextStartedService
        // Runs the recalculation service that startService only recorded.
        Robolectric.buildService(RecalculationService::class.java, started).create().startCommand(0, 1)
        val session = DaoManager.getInstance().daoSession
        // Package 14 is the last row, so a change in its coefficient shows that the pass has
        // reached the end.
        waitUntil("the recalculation") { session.clear(); sgs.queryAllSg().first { it.sgPackageNum == 14 }.bgCoefficient != rows[13].bgCoefficient }
        // A short pause after that change, before every row is read back.
        Thread.sleep(200)
        session.clear()
        val after = sgs.queryAllSg().sortedBy { it.sgPackageNum }
        // After the edit, only package 8 holds a fingerstick.
        assertEquals(listOf(8), after.filter { it.bgValue > 0 }.map { it.sgPackageNum })
        // Rows are sorted by package number 1 to 14, so index 7 is package 8.
        assertEquals(5f, after[7].bgValue)
        // Packages 1 to 7 lie before the edit and keep their values.
        assertEquals(rows.take(7).map { it.sgValue }, after.take(7).map { it.sgValue })
        for (i in 7 until 14) {
            // Recomputes packages 8 to 14 from each previous row as stored, so any break in the
            // chain shows up as a mismatch.
            val v = BtSdkMain.getInstance().calCorrectSg(after[i].sgPackageNum, after[i].originalI, after[i - 1].fixI, after[i].bgValue, after[i - 1].bgCoefficient)
            assertEquals(v.correctResult, after[i].fixI)
            assertEquals(v.real_k, after[i].bgCoefficient)
            // The stored glucose value is rounded to two decimals, so the expected value is
            // rounded the same way.
            assertEquals(String.format("%.2f", v.sg).toFloat(), after[i].sgValue)
        }
    }

    private companion object {
        const val PATIENT = 7
        const val SN = "GT2401010001"
        const val MAC = "C0:11:22:33:44:55"
        /**
         * Used as a number in the wear row and as text in each reading's wear field.
         */
        const val WEAR = 1772409600000L
    }
}
