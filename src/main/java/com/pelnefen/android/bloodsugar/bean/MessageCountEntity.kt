/*
 * Unread-count response. data is nullable, while each count inside it defaults to zero.
 */
package com.pelnefen.android.bloodsugar.bean

data class MessageCountEntity(val code: Int = 0, val message: String = "", val data: Data? = null) {
    //未读：首页聊天、消息中心、用户列表
    data class Data(val homeCount: Int = 0, val msgCenterCount: Int = 0, val userListMsgCount: Int = 0)
}
