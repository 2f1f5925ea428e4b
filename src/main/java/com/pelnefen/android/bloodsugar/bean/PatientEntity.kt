package com.pelnefen.android.bloodsugar.bean

//只有 code 和 message 的结果，code 0 为成功
data class PatientEntity(val code: Int = 0, val message: String = "")
