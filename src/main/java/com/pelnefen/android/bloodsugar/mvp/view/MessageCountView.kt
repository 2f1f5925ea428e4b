/*
 * Screen-side callbacks for the messageCount request: a MessageCountEntity, or a nullable failure
 * message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.MessageCountEntity

/**
 * 未读消息数 V 接口
 */
interface MessageCountView {
    fun messageCountViewSuccess(result: MessageCountEntity)
    fun messageCountViewFailed(message: String?)
}
