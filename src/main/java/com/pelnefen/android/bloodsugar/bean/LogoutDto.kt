package com.pelnefen.android.bloodsugar.bean

//退出登录
data class LogoutDto(var userId: Int)
