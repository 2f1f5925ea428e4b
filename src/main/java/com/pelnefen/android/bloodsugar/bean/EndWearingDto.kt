/*
 * Names the device, its Bluetooth MAC, the patient and the end time when wearing ends.
 */
package com.pelnefen.android.bloodsugar.bean

data class EndWearingDto(
    //蓝牙mac
    var bluetoothMac: String,
    //设备Sn
    var deviceSn: String,
    //当前标记标识
    var eachMark: String,
    //患者标识
    var patientId: Int,
    var endTime: String
)
