/*
 * Runtime permissions to request before scanning or connecting: fine location on every API level,
 * plus the two Bluetooth permissions on API 31 (S) and above.
 */
package com.garvalia.insulin.core

import android.Manifest
import android.os.Build

object Constant {
    /** 扫描和连接泵所需的运行时权限 */
    val permission = listOf(Manifest.permission.ACCESS_FINE_LOCATION) +
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            emptyList()
        }
}
