package com.pelnefen.android.bloodsugar.bean

//首页弹窗消息，code 200 为成功
data class UserPopupMessageEntity(val code: Int = 0, val data: UserPopupMessageItemEntity? = null)
