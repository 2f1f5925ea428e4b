package com.pelnefen.android.bloodsugar.bean

//手机号 + 短信验证码登录
data class LoginDto(var username: String, var password: String)
