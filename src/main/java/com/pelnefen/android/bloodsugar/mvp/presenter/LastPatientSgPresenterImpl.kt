/*
 * Sends getPatientLastData from the view to LastPatientSgModelImpl, with this presenter as the
 * listener, and passes the model's LastPatientSgEntity or failure message on to lastPatientSgView.
 * The method name is the same at the presenter and model levels.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LastPatientSgEntity
import com.pelnefen.android.bloodsugar.mvp.model.LastPatientSgModel
import com.pelnefen.android.bloodsugar.mvp.model.LastPatientSgModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.LastPatientSgView

/**
 * Its own model listener: each answer goes unchanged to lastPatientSgView.
 */
class LastPatientSgPresenterImpl(val lastPatientSgView: LastPatientSgView) : LastPatientSgPresenter, LastPatientSgPresenter.onLastPatientSgListener {

    val lastPatientSgModel: LastPatientSgModel = LastPatientSgModelImpl()

    override fun getPatientLastData(accessToken: String?, patientId: Int) {
        // accessToken is nullable here, and a null is passed to the model as it is; nothing in
        // this class checks it.
        lastPatientSgModel.getPatientLastData(this, accessToken, patientId)
    }

    override fun lastPatientSgSuccess(result: LastPatientSgEntity) {
        lastPatientSgView.lastPatientSgViewSuccess(result)
    }

    override fun lastPatientSgFailed(message: String?) {
        lastPatientSgView.lastPatientSgViewFailed(message)
    }
}
