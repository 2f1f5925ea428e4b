/*
 * Links a SendMessageView to a SendMessageModel. sendmessage forwards the phone number and
 * verificationType, with this presenter as the listener. The model's answer is relayed to the
 * view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SendMsgEntity
import com.pelnefen.android.bloodsugar.mvp.model.SendMessageModel
import com.pelnefen.android.bloodsugar.mvp.model.SendMessageModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.SendMessageView

/**
 * Its own model listener: each answer goes unchanged to sendMessageView.
 */
class SendMessagePresenterImpl(val sendMessageView: SendMessageView) : SendMessagePresenter, SendMessagePresenter.onSendMessageListener {

    /**
     * One model per presenter, created at construction.
     */
    val sendMessageModel: SendMessageModel = SendMessageModelImpl()

    override fun sendmessage(phoneNumber: String, verificationType: Int) {
        // Note the casing: sendmessage here calls the model's sendMessage. The phone number and
        // type are not checked before they are passed on.
        sendMessageModel.sendMessage(this, phoneNumber, verificationType)
    }

    override fun sendmessageSuccess(result: SendMsgEntity) {
        sendMessageView.sendMessageViewSuccess(result)
    }

    override fun sendmessageFailed(message: String?) {
        sendMessageView.sendMessageViewFailed(message)
    }
}
