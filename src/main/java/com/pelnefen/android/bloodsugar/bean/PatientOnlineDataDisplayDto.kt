package com.pelnefen.android.bloodsugar.bean

//批量上传的一条在线血糖
data class PatientOnlineDataDisplayDto(var sgValue: Float, var bgValue: Float, var onlineDateTime: String, var orginalI: Int, var patientId: Int, var remark: String)
