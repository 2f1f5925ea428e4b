package com.pelnefen.android.bloodsugar.bean

//推送注册 ID
data class UpdateUserRegistIdDto(var registrationId: String, var userId: Int)
