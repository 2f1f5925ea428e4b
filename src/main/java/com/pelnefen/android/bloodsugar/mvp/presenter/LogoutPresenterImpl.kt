/*
 * Handles both logout and unregister by implementing both listener interfaces, so one
 * LogoutModelImpl reports each outcome back here. From here, each outcome goes to its matching
 * logoutView method. The Int username goes to the model unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.LogoutModel
import com.pelnefen.android.bloodsugar.mvp.model.LogoutModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.LogoutView

/**
 * Its own model listener: each answer goes unchanged to logoutView.
 */
class LogoutPresenterImpl(val logoutView: LogoutView) : LogoutPresenter, LogoutPresenter.onLogoutListener, LogoutPresenter.onUnregisterListener {

    val logoutModel: LogoutModel = LogoutModelImpl()

    override fun logout(username: Int) {
        logoutModel.logout(this, username)
    }

    override fun unregister() {
        // Passes only this presenter. The model sees it as an onUnregisterListener for this call.
        logoutModel.unregister(this)
    }

    override fun logoutSuccess(result: CommNoDataEntity) {
        logoutView.logoutViewSuccess(result)
    }

    override fun logoutFailed(message: String?) {
        logoutView.logoutViewFailed(message)
    }

    /**
     * Has no argument, so the view is told only that unregister succeeded.
     */
    override fun unregisterSuccess() {
        logoutView.unregisterViewSuccess()
    }

    override fun unregisterFailed(message: String) {
        logoutView.unregisterViewFailed(message)
    }
}
