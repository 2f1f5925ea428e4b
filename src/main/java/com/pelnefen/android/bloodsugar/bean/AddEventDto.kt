package com.pelnefen.android.bloodsugar.bean

//事件（参比血糖、低血糖、异常、其他）；id 为患者标识
data class AddEventDto(
    var id: Int?,
    var patientBloodOfflineType: Int?,
    var bloodCbStatus: String?,
    var bloodCbValue: Float?,
    var patientBloodOfflineDateData: Int?,
    var dl: Boolean?,
    var dlTimeLength: String?,
    var dlType: String?,
    var clb: String?,
    var qo: String?,
    var ysrl: String?,
    var dataDate: String?,
    var imgList: List<ImageUrlBean>?,
    var comment: String?
)
