/*
 * Links an UpdateUserRegistIdView to an UpdateUserRegistIdModel. updateUserRegistId passes the
 * token, registrationId and userId to the model, with this presenter as the listener. The outcome
 * is relayed to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.UpdateUserRegistIdModel
import com.pelnefen.android.bloodsugar.mvp.model.UpdateUserRegistIdModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UpdateUserRegistIdView

/**
 * Its own model listener: each answer goes unchanged to updateUserRegistIdView.
 */
class UpdateUserRegistIdPresenterImpl(val updateUserRegistIdView: UpdateUserRegistIdView) : UpdateUserRegistIdPresenter, UpdateUserRegistIdPresenter.onUpdateUserRegistIdListener {

    /**
     * Created once with the presenter and never replaced.
     */
    val updateUserRegistIdModel: UpdateUserRegistIdModel = UpdateUserRegistIdModelImpl()

    override fun updateUserRegistId(accessToken: String?, registrationId: String, userId: Int) {
        // A null accessToken is passed to the model as is; this presenter does not check for it.
        updateUserRegistIdModel.updateUserRegistId(this, accessToken, registrationId, userId)
    }

    override fun updateUserRegistIdSuccess(result: CommNoDataEntity) {
        // The view methods here start with a capital U (UpdateUserRegistIdSuccess/Failed).
        updateUserRegistIdView.UpdateUserRegistIdSuccess(result)
    }

    override fun updateUserRegistIdFailed(message: String?) {
        updateUserRegistIdView.UpdateUserRegistIdFailed(message)
    }
}
