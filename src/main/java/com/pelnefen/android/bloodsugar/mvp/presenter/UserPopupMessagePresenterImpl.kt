/*
 * Links a UserPopupMessageView to a UserPopupMessageModel. getUserPopupMessage forwards the token
 * and userId to the model, with this presenter as the listener. The model's answer is relayed to
 * the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UserPopupMessageEntity
import com.pelnefen.android.bloodsugar.mvp.model.UserPopupMessageModel
import com.pelnefen.android.bloodsugar.mvp.model.UserPopupMessageModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UserPopupMessageView

/**
 * Its own model listener: each answer goes unchanged to userPopupMessageView.
 */
class UserPopupMessagePresenterImpl(val userPopupMessageView: UserPopupMessageView) : UserPopupMessagePresenter, UserPopupMessagePresenter.onUserPopupMessageListener {

    /**
     * Created with the presenter and used for every popup request.
     */
    val userPopupMessageModel: UserPopupMessageModel = UserPopupMessageModelImpl()

    override fun getUserPopupMessage(accessToken: String, userId: Int) {
        // this is the listener, so the answer returns through the two methods below; the view
        // methods they call are spelled getUserPopupMesaageView*.
        userPopupMessageModel.getUserPopupMessage(this, accessToken, userId)
    }

    override fun getUserPopupMessageSuccess(result: UserPopupMessageEntity) {
        userPopupMessageView.getUserPopupMesaageViewSuccess(result)
    }

    override fun getUserPopupMessageFailed(message: String?) {
        userPopupMessageView.getUserPopupMesaageViewFailed(message)
    }
}
