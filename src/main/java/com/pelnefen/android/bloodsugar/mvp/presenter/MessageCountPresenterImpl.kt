/*
 * Sends patientMessageCount from the view to MessageCountModelImpl, with this presenter as the
 * listener, and forwards the model's MessageCountEntity or failure message to messageCountView.
 * The presenter itself keeps no count or cache.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.MessageCountEntity
import com.pelnefen.android.bloodsugar.mvp.model.MessageCountModel
import com.pelnefen.android.bloodsugar.mvp.model.MessageCountModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.MessageCountView

/**
 * Its own model listener: each answer goes unchanged to messageCountView.
 */
class MessageCountPresenterImpl(val messageCountView: MessageCountView) : MessageCountPresenter, MessageCountPresenter.onMessageCountListener {

    val messageCountModel: MessageCountModel = MessageCountModelImpl()

    override fun patientMessageCount(accessToken: String, patientId: Int) {
        // The presenter and model method names match; the token and patientId pass through
        // unchecked.
        messageCountModel.patientMessageCount(this, accessToken, patientId)
    }

    override fun messageCountSuccess(result: MessageCountEntity) {
        messageCountView.messageCountViewSuccess(result)
    }

    override fun messageCountFailed(message: String?) {
        messageCountView.messageCountViewFailed(message)
    }
}
