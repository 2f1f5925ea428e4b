package com.pelnefen.android.bloodsugar.bean

//按佩戴标识分页拉取血糖
data class PatientSgDto(var patientId: Int, var wearingCode: String, var startTime: String, var page: Int, var pageSize: Int)
