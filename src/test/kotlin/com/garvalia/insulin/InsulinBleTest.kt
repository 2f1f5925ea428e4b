package com.garvalia.insulin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.garvalia.insulin.core.BleScanner
import com.garvalia.insulin.core.InsulinBle
import com.garvalia.insulin.data.ConnectState
import insulin.InsulinPump
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsulinBleTest {
    @Test
    fun readsThePumpThroughInsulinBle() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val pump = InsulinPump().apply { install() }
        val states = mutableListOf<ConnectState>()
        val watch = launch(Dispatchers.Unconfined) { InsulinBle.stateFlow.toList(states) }
        val found = mutableListOf<BluetoothDevice>()
        val scanner = BleScanner(object : BleScanner.Listener {
            override fun onNotSupportBluetooth() = error("no bluetooth")
            override fun onBluetoothNotEnable() = error("bluetooth off")
            override fun onScanDevice(device: BluetoothDevice) { found += device }
        })
        withTimeoutOrNull(500) { scanner.scan() }
        scanner.stopScan()
        assertEquals(listOf(pump.name), found.map { it.name })
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(found[0].address)
        withTimeout(10_000) {
            InsulinBle.connect(RuntimeEnvironment.getApplication(), device)
            delay(60)
            val state = InsulinBle.getState()
            assertEquals(mapOf("power" to 80, "dose" to 120.5f, "block" to false), state["state"])
            assertEquals(true, state["mode"])
            val info = InsulinBle.getInfo()
            assertEquals(0.8f, info.baseRate)
            assertEquals(listOf(0.5f, 0.8f, 0.8f), InsulinBle.getBaseRate1Data().let { listOf(it[0], it[12], it[35]) })
            assertEquals(96, InsulinBle.getBaseRate2Data().size)
            assertEquals(pump.days, InsulinBle.getDay().map { it.dose })
            assertEquals(listOf(6.5f, 6.5f), InsulinBle.getHighDoseList().map { it.dose })
            assertEquals(pump.baseDoses, InsulinBle.getBaseDoseList().map { it.dose })
            assertEquals(listOf(2), InsulinBle.getAlarmList().map { it.typeInt })
            assertEquals(setOf("dayDose", "highDose", "baseDose", "alarm", "search"), InsulinBle.getList().keys)
        }
        InsulinBle.destroy()
        delay(100)
        watch.cancel()
        assertEquals(listOf(ConnectState.Connecting, ConnectState.Connected, ConnectState.Disconnected), states)
    }
}
