package com.pelnefen.android.bloodsugar.bean

//家人；patientVerifyStatus "0" 待审核，"1" 同意，"2" 拒绝
data class Relative(
    val relativesName: String? = null,
    val relativesAvatar: String? = null,
    val relativesOpenId: String? = null,
    val relativesPatientId: Int? = null,
    val createTime: String? = null,
    var patientVerifyStatus: String? = null
)
