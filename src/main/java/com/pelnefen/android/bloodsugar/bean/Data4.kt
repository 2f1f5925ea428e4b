package com.pelnefen.android.bloodsugar.bean

//监护申请；status 0 待处理，1 同意，2 拒绝
data class Data4(val patientRequestId: Int = 0, val status: Int = 0, val patientDto: PatientDto = PatientDto())
