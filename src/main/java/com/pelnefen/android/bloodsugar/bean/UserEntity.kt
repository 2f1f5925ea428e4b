package com.pelnefen.android.bloodsugar.bean

//登录用户，整体以 json 存入本地 User 表
data class UserEntity(
    var isBinding: Boolean = false,
    var registPercentage: Int = 0,
    var patientId: Int = 0,
    var userId: Int = 0,
    var accessToken: String = "",
    var openid: String = "",
    var fullName: String = "",
    var gender: Int = 0,
    var age: String? = null,
    var mobileNumber: String = "",
    var avatar: String = "",
    var isPregnant: Boolean = false,
    var pregnantTime: String? = null,
    var issueType: Int? = null,
    var patientType: Int? = null,
    var registrationId: String = "",
    var hxAccount: String = "",
    var patientTimeRemindShowVo: PatientTimeRemind = PatientTimeRemind("", "", "", "", "", "", "", "")
)
