/*
 * Links a PatientSgView to a PatientSgModel. A view call enters getPatientSgData and is handed to
 * the model with this presenter as the listener. The model's success or failure callback then goes
 * back to the view, so results reach the view only by way of the model.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientSgEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientSgModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientSgModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientSgView

/**
 * Its own model listener: each answer goes unchanged to patientSgView.
 */
class PatientSgPresenterImpl(val patientSgView: PatientSgView) : PatientSgPresenter, PatientSgPresenter.onPatientSgListener {

    /**
     * Created with the presenter and never reassigned, so every request from this presenter uses
     * the same model instance.
     */
    val patientSgModel: PatientSgModel = PatientSgModelImpl()

    override fun getPatientSgData(accessToken: String, patientId: Int, wearingCode: String, startTime: String, page: Int, pageSize: Int) {
        // Passing this makes the presenter the receiver of the answer; the six request arguments
        // go through in the same order, with no checks or defaults.
        patientSgModel.getPatientSgData(this, accessToken, patientId, wearingCode, startTime, page, pageSize)
    }

    override fun patientSgSuccess(result: PatientSgEntity) {
        patientSgView.patientSgSuccess(result)
    }

    override fun patientSgFailed(message: String?) {
        patientSgView.patientSgFailed(message)
    }
}
