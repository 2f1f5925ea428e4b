/*
 * Holds one patient's device wear period, Bluetooth MAC and serial.
 */
package com.pelnefen.android.bloodsugar.bean

data class PatientWear(
        var patientId: Int,
        var startTime: String,
        var endTime: String,
        var bluetoothMac: String,
        var deviceSn: String,
        var eachMark: Long
)
