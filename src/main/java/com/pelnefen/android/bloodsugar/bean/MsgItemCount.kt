package com.pelnefen.android.bloodsugar.bean

/**
 * 未读消息总数
 */
data class MsgItemCount(val homeCount: Int)
