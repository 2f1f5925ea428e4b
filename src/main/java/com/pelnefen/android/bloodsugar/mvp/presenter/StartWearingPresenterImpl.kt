/*
 * Links a StartWearingView to a StartWearingModel. startWearing passes its six arguments to the
 * model, with this presenter as the listener. The success or failure answer goes back to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.StartWearingModel
import com.pelnefen.android.bloodsugar.mvp.model.StartWearingModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.StartWearingView

/**
 * Its own model listener: each answer goes unchanged to startWearingView.
 */
class StartWearingPresenterImpl(val startWearingView: StartWearingView) : StartWearingPresenter, StartWearingPresenter.onStartWearingListener {

    /**
     * Created with the presenter and never replaced.
     */
    val startWearingModel: StartWearingModel = StartWearingModelImpl()

    override fun startWearing(accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, startTime: String) {
        // The arguments are positional, and bluetoothMac, deviceSn, eachMark and startTime are all
        // Strings, so swapping two of them would still compile; keep this order the same as the
        // model's parameters.
        startWearingModel.startWearing(this, accessToken, bluetoothMac, deviceSn, eachMark, patientId, startTime)
    }

    override fun startWearingSuccess(result: CommNoDataEntity) {
        startWearingView.startWearingViewSuccess(result)
    }

    override fun startWearingFailed(message: String?) {
        startWearingView.startWearingViewFailed(message)
    }
}
