package com.pelnefen.android.bloodsugar.bean

//微信参数模型
data class WxLoginDto(
    var code: String,
    var appid: String,
    var secret: String,
    var type: Int = 32,
    var userType: Int = 2,
    var iskickOther: Boolean = false,
    var userSource: Int = 2,
)
