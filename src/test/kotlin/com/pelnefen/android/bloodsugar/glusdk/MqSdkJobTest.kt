package com.pelnefen.android.bloodsugar.glusdk

import com.jalrevo.app.mqlibrary.MQSDKCollectionForward
import com.jalrevo.app.mqlibrary.MQSDKDeviceAvailable
import com.jalrevo.app.mqlibrary.MQSDKInit
import com.jalrevo.app.mqlibrary.MQSDKScanDevice
import com.jalrevo.app.mqlibrary.MQSDKUploadEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 66: com.jalrevo.app.mqlibrary's public calls sit behind a protected native layer (Utils.rL) that is not here.
 * They load, and the guarded calls return at once without their bodies. The calls whose forms go to the
 * SDK's fixed address (ToConnect, ToContinue, ToEnd, MQSDKSyn) are not called.
 */
@RunWith(RobolectricTestRunner::class)
class MqSdkJobTest {
    @Test
    fun job66GuardedCallsLoadAndReturnWithoutTheirBodies() {
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("MQSDKInit", "MQSDKScanDevice", "MQSDKDeviceAvailable", "MQSDKCollectionForward", "MQSDKConnectState",
                "MQSDKEndMonitor", "MQSDKSyn", "MQSDKUploadEvent", "CharacteristicWriteRunnable1", "CharacteristicWriteRunnable4")) {
            Class.forName("com.jalrevo.app.mqlibrary.$name", true, javaClass.classLoader)
        }
        assertEquals(listOf(0, 0), MQSDKInit().let { listOf(it.GetVersion(app), it.ToInit("sdk", "key", 1, app)) })
        assertEquals(0, MQSDKDeviceAvailable().CheckQrCode("QR0001", app))
        val scan = MQSDKScanDevice()
        assertEquals(0, scan.ToScan(10, app))
        assertNull(scan.GetScanResult(app))
        val forward = MQSDKCollectionForward()
        assertEquals(0, forward.Datatransmitter("C0:11:22:33:44:55", app))
        assertNull(forward.GetBloodGlucoseData(app))
        assertEquals(0, MQSDKUploadEvent().ToUpLoad("1", "1", "早餐", "1", "1709600000", app))
        // the bodies keep their state in the SDK's database: none was opened
        assertFalse(app.getDatabasePath("userinfor.db").exists())
    }
}
