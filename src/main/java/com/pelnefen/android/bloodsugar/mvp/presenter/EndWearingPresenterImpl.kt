/*
 * Passes an EndWearing call from the view to EndWearingModelImpl, with this presenter as the
 * listener, and forwards the model's success result or failure message to endWearingView. All six
 * request arguments pass through in their original order, and no argument is checked here.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.EndWearingModel
import com.pelnefen.android.bloodsugar.mvp.model.EndWearingModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.EndWearingView

/**
 * Its own model listener: each answer goes unchanged to endWearingView.
 */
class EndWearingPresenterImpl(val endWearingView: EndWearingView) : EndWearingPresenter, EndWearingPresenter.onEndWearingListener {

    /**
     * Each presenter instance builds its own EndWearingModelImpl when it is constructed.
     */
    val endWearingModel: EndWearingModel = EndWearingModelImpl()

    override fun EndWearing(accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, endTime: String) {
        // The capitalised interface method EndWearing calls the model's lower-case endWearing. The
        // listener comes first, and the six values keep their order, so swapping two String
        // arguments would still compile.
        endWearingModel.endWearing(this, accessToken, bluetoothMac, deviceSn, eachMark, patientId, endTime)
    }

    override fun endWearingSuccess(result: CommNoDataEntity) {
        endWearingView.endWearingViewSuccess(result)
    }

    override fun endWearingFailed(message: String?) {
        endWearingView.endWearingViewFailed(message)
    }
}
