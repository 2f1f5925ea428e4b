package com.pelnefen.android.bloodsugar.bean

//患者信息，data 为 Patient
data class LoadPatientEntity(
    val code: Int = 0,
    val message: String = "",
    val data: Patient = Patient(0, false, "", "", 0, 0f, 0f, false, 0f, 0, 0f,
        PatientTimeRemind("", "", "", "", "", "", "", ""), UserInfoVo(), false, "", false, false, 0, false)
)
