package com.pelnefen.android.bloodsugar.bean

//健康记录；id 为患者标识
data class AddPatientRecordDataDto(
    var id: Int,
    var recordType: String,
    var recordLowValue: String?,
    var recordValue: String?,
    var imgList: List<ImageUrlBean>?,
    var remark: String?,
    var height: Float?,
    var weight: Float?
)
