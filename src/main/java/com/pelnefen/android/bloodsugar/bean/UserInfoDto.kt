package com.pelnefen.android.bloodsugar.bean

//补充资料
data class UserInfoDto(
    var age: Int,
    var gender: Int,
    var isGDMMedicalHistory: Boolean,
    var isGiganticDelivery: Boolean,
    var isHaveAFamilyHistory: Boolean,
    var isPolycysticOvarySyndrome: Boolean,
    var isPregnant: Boolean,
    var issueType: Int,
    var fullName: String,
    var patientId: Int,
    var pregnantTime: String?,
    var idCard: String
)
