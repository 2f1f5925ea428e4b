package com.pelnefen.android.bloodsugar.bean

//离线血糖；patientBloodOfflineDateData1 为记录标识
data class PatientOfflineDataEntity(
    val patientBloodOfflineDateData1: Int = 0,
    val dataDate: String = "",
    val bloodCbValue: Float = 0f,
    val yds: String? = null,
    val dl: Boolean = false,
    val ysrl: String? = null,
    val qo: String? = null,
    val jclb: String? = null,
    val comment: String? = null
)
