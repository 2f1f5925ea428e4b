package com.pelnefen.android.bloodsugar.bean

//设备是否被其他患者佩戴
data class WearingMonitorDto(var notPatientId: Int, var deviceSn: String)
