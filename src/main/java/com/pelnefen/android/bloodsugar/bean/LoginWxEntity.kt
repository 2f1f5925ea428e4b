package com.pelnefen.android.bloodsugar.bean

//登录、微信登录、绑定手机号的结果，code 200 为成功
data class LoginWxEntity(val code: Int = 0, val msg: String = "", val data: UserEntity = UserEntity())
