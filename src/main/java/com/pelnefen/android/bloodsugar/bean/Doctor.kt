package com.pelnefen.android.bloodsugar.bean

//医生；relationshipType 1 为已绑定，doctorVerifyStatus null 未申请，0 审核中，1 通过，2 拒绝
data class Doctor(
    val doctorId: Int = 0,
    val fullName: String? = null,
    val avatar: String? = null,
    val hospitalName: String? = null,
    val departmentName: String? = null,
    val hxAccount: String? = null,
    var relationshipType: Int? = null,
    val doctorVerifyStatus: Int? = null,
    val isRead: String? = null,
    val unreadCount: Int = 0
)
