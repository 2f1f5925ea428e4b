package com.pelnefen.android.bloodsugar.bean

//监护关系中的患者
data class Data3(val patientId: Int = 0, val age: Int = 0, val user: PatientDto.User = PatientDto.User())
