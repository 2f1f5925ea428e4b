/*
 * Links an SOSView to an SOSModel. sos hands the token and patient id to the model, with this
 * presenter as the listener. The model's answer is then relayed to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.SOSModel
import com.pelnefen.android.bloodsugar.mvp.model.SOSModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.SOSView

/**
 * Its own model listener: each answer goes unchanged to sosView.
 */
class SOSPresenterImpl(val sosView: SOSView) : SOSPresenter, SOSPresenter.onSOSListener {

    /**
     * Made once with the presenter and used for every sos call.
     */
    val sOSModel: SOSModel = SOSModelImpl()

    override fun sos(accessToken: String, patientId: Int) {
        // this is the listener, so the answer comes back through sosSuccess or sosFailed.
        sOSModel.sos(this, accessToken, patientId)
    }

    override fun sosSuccess(result: CommNoDataEntity) {
        sosView.SOSViewSuccess(result)
    }

    override fun sosFailed(message: String?) {
        // Failures reach the view through SOSWearingViewFailed, the view's failure method for this
        // request.
        sosView.SOSWearingViewFailed(message)
    }
}
