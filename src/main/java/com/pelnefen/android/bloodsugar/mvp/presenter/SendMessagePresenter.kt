/*
 * Declares a request that sends a message to a phone number for a given verificationType, and its
 * callbacks; unlike most presenters, it takes no access token.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SendMsgEntity

/**
 * 发送短信 P 接口
 */
interface SendMessagePresenter {
    fun sendmessage(phoneNumber: String, verificationType: Int)

    interface onSendMessageListener {
        fun sendmessageSuccess(result: SendMsgEntity)
        fun sendmessageFailed(message: String?)
    }
}
