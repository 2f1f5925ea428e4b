/*
 * Sends a disconnectIMUser call from the view to HxDisconnectModelImpl, with this presenter as the
 * listener, and forwards the model's result or failure message to hxDisconnectView. The presenter
 * keeps no state beyond its view and its model.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.HxDisconnectModel
import com.pelnefen.android.bloodsugar.mvp.model.HxDisconnectModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.HxDisconnectView

/**
 * Its own model listener: each answer goes unchanged to hxDisconnectView.
 */
class HxDisconnectPresenterImpl(val hxDisconnectView: HxDisconnectView) : HxDisconnectPresenter, HxDisconnectPresenter.onDisconnectIMUserListener {

    val hxDisconnectModel: HxDisconnectModel = HxDisconnectModelImpl()

    override fun disconnectIMUser(accessToken: String, userName: String) {
        // The token and userName are passed on without being checked; the outcome comes back
        // through hxDisconnectSuccess or hxDisconnectFailed.
        hxDisconnectModel.disconnectIMUser(this, accessToken, userName)
    }

    override fun hxDisconnectSuccess(result: CommNoDataEntity) {
        hxDisconnectView.hxDisconnectViewSuccess(result)
    }

    override fun hxDisconnectFailed(message: String?) {
        hxDisconnectView.hxDisconnectViewFailed(message)
    }
}
