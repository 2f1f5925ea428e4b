package com.pelnefen.android.bloodsugar.bean

import android.bluetooth.BluetoothDevice

/**
 * 扫描到的蓝牙设备
 */
data class ScanResult(val mDevice: BluetoothDevice, val mRssi: Int, val mScanRecord: ByteArray, val mTimestamp: Long)
