package com.pelnefen.android.bloodsugar.bean

/**
 * 未读消息变化事件：item 为空时两个数量为增量，否则为重置
 */
data class MessageCount(val chatCount: Int, val msgCount: Int, val item: MsgItemCount? = null)
