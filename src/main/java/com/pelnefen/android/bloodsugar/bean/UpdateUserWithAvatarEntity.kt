package com.pelnefen.android.bloodsugar.bean

//用户详情（含头像）
data class UpdateUserWithAvatarEntity(
    val avatar: String? = null,
    val fullName: String = "",
    val gender: String = "",
    val dateOfBirth: String? = null,
    val height: Int = 0,
    val weight: Int = 0,
    val lifeStyle: Int = 0,
    val issueType: Int = 0,
    val isTakeTreatment: Int = 0,
    val isPregnant: Boolean = false,
    val isHaveAFamilyHistory: Boolean = false,
    val isGiganticDelivery: Boolean = false,
    val isPolycysticOvarySyndrome: Boolean = false,
    val isGDMMedicalHistory: Boolean = false,
    val hbA1C: Float = 0f
)
