/*
 * Finds BLE devices that advertise one service and reports each hit to a Listener. scan() checks
 * the default adapter, starts a filtered LE scan with the shared callback object, then suspends
 * until its coroutine is cancelled. stopScan() stops the scan by passing that same callback
 * object, so it has to be called on the BleScanner instance that started the scan.
 */
package com.garvalia.insulin.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import kotlinx.coroutines.awaitCancellation

/**
 * Scans for pumps (devices advertising the ffe0 service). scan() keeps scanning until its
 * coroutine is cancelled; the caller bounds it and calls stopScan.
 */
class BleScanner(private val listener: Listener) {

    interface Listener {
        fun onNotSupportBluetooth()
        fun onBluetoothNotEnable()
        fun onScanDevice(device: BluetoothDevice)
    }

    /**
     * Null on hardware without Bluetooth; scan() then reports onNotSupportBluetooth and starts
     * nothing.
     */
    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    private val callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // The scan settings are left at their defaults, so the same device can be reported
            // more than once, and the listener receives each result without de-duplication.
            listener.onScanDevice(result.device)
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun scan() {
        val adapter = adapter ?: return listener.onNotSupportBluetooth()
        if (!adapter.isEnabled) return listener.onBluetoothNotEnable()
        // The filter matches the 16-bit ffe0 service written in the Bluetooth base UUID form.
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")).build()
        adapter.bluetoothLeScanner.startScan(listOf(filter), ScanSettings.Builder().build(), callback)
        // Cancelling this coroutine does not stop the radio scan by itself; stopScan still has to
        // be called.
        awaitCancellation()
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        adapter?.bluetoothLeScanner?.stopScan(callback)
    }
}
