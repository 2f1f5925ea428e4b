/*
 * Checks location status and opens the location settings screen. isLocationEnable treats location
 * as on when either the GPS provider or the network provider is enabled, so one provider alone is
 * enough. openGPS starts the system location-source settings activity from the given context.
 */
package com.pelnefen.android.bloodsugar.ble

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object BleUtils {

    /** 定位服务是否打开(6.0起BLE扫描需要定位) */
    fun isLocationEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** 打开系统定位设置页 */
    fun openGPS(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
