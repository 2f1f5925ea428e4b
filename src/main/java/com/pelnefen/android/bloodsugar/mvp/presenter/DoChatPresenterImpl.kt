/*
 * Relays chat requests from a DoChatView to a DoChatModelImpl and sends the outcome back. dochat
 * hands the model this presenter as its listener. doChatSuccess and doChatFailed then pass the
 * CommNoDataEntity, or a message that may be null, to the view unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.DoChatModel
import com.pelnefen.android.bloodsugar.mvp.model.DoChatModelImpl
import com.pelnefen.android.bloodsugar.mvp.model.StartWearingModel
import com.pelnefen.android.bloodsugar.mvp.model.StartWearingModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.DoChatView

class DoChatPresenterImpl(val doChatView: DoChatView) : DoChatPresenter,
    DoChatPresenter.onDoChatListener {

    val startWearingModel: StartWearingModel
    val doChatModel: DoChatModel


    /**
     * Both models are built once, when the presenter is constructed, so each presenter instance
     * owns its own model objects.
     */
    init {
        startWearingModel = StartWearingModelImpl()
        doChatModel = DoChatModelImpl()
    }

    override fun dochat(accessToken: String, doctorId: Int, fromUser: String, isSend: Int, patientId: Int, targetUser: String) {
        // Passing this lets the model report back through doChatSuccess or doChatFailed rather
        // than calling the view itself.
        doChatModel.doChat(this, accessToken, doctorId, fromUser, isSend, patientId, targetUser)

    }

    override fun doChatSuccess(result: CommNoDataEntity) {
        doChatView.doChatViewSuccess(result)
    }

    override fun doChatFailed(message: String?) {
        doChatView.doChatViewFailed(message)
    }


}
