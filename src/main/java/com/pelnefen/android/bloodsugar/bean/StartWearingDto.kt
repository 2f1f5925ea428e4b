package com.pelnefen.android.bloodsugar.bean

//开始佩戴
data class StartWearingDto(var bluetoothMac: String, var deviceSn: String, var eachMark: String, var patientId: Int, var startTime: String)
