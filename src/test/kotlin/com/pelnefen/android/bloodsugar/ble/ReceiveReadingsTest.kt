package com.pelnefen.android.bloodsugar.ble

import android.bluetooth.BluetoothAdapter
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DaoManager
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import devices.Transmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Locale

/** Job "receive readings": transmitter packets -> BleService -> BleDataUtils -> Sg rows -> UploadService -> sent. */
class ReceiveReadingsTest : AppTest() {
    @Test
    fun readingsBecomeSgRowsThatAreUploaded() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowAlarmManager.setAutoSchedule(true)
        // A wearing patient whose sensor has measured for 30 minutes out of the phone's reach
        val start = System.currentTimeMillis() - 31 * 60_000L
        SharePreferUtil.putInt("patientId", PATIENT)
        SharePreferUtil.putString("device_sn", SN)
        WearDaoUtils(app).insertWear(Wear(null, PATIENT, start, DateUtils.getTimeByMillis(start), "", MAC, SN,
                Constant.wearStatus.WEARING, start, -1f, 0, 0))
        // A fingerstick of 6.0 between packages 8 and 9 calibrates from package 9 on
        CbEventDaoUtils(app).insertCbEvent(CbEvent(null, 0, "1", 6.0f, DateUtils.getTimeByMillis(start + 25 * 60_000L), PATIENT, 1, 0, 0, 0, "", -1f))
        val transmitter = Transmitter(SN, MAC)
        transmitter.startWork()
        idle(30 * 60_000L)

        // The app binds BleService and connects to the saved MAC
        radioOn()
        MyApplication.mac = MAC
        MyApplication.bindBleService()

        val sgDaoUtils = SgDaoUtils(app)
        runUntil("the readings stored and sent", 500) { runUploads(); sgDaoUtils.queryAllSg().size == 10 && sgDaoUtils.queryNoSuccess().isEmpty() }

        // The upload marks rows by SQL, which the session's cached entities don't see
        DaoManager.getInstance().daoSession.clear()
        val rows = sgDaoUtils.queryAllSg().sortedBy { it.sgPackageNum }
        assertEquals((1..10).toList(), rows.map { it.sgPackageNum })
        assertEquals(listOf(6.0f), rows.filter { it.bgValue > 0 }.map { it.bgValue })
        var before: Sg? = null
        for (sg in rows) {
            // As BleDataUtils: a calibrated package starts k and B afresh
            val cal = sg.bgValue
            val expected = SgCalculation.calCorrectSg(sg.sgPackageNum, transmitter.current(sg.sgPackageNum), before?.fixI ?: 0, cal,
                    if (cal > 0) 0f else before?.bgCoefficient ?: 0f, if (cal > 0) 0f else before?.b ?: 0f)
            assertEquals(transmitter.current(sg.sgPackageNum), sg.originalI)
            assertEquals(expected[0].toInt(), sg.fixI)
            assertEquals(String.format(Locale.US, "%.2f", expected[3]).toFloat(), sg.sgValue)
            assertTrue(sg.isSuccess == 1 && sg.msgId > 1000)
            before = sg
        }
        assertTrue(rows.last().sgValue > 0)
    }

    private companion object {
        const val PATIENT = 7
        const val SN = "GT2401010001"
        const val MAC = "C0:11:22:33:44:55"
    }
}
