package com.pelnefen.android.bloodsugar.bean

//发送短信验证码；verificationType 0 登录，1 找回密码
data class SendMsgDto(var phoneNumber: String, var verificationType: Int)
