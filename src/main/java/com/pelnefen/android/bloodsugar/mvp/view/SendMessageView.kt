/*
 * Screen-side callbacks for sending a message: a SendMsgEntity on success, and a nullable message
 * on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.SendMsgEntity

/**
 * 发送短信 V 接口
 */
interface SendMessageView {
    fun sendMessageViewSuccess(result: SendMsgEntity)
    fun sendMessageViewFailed(message: String?)
}
