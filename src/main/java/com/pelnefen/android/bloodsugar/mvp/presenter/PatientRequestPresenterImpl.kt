/*
 * Sends patientRequest from the view to PatientRequestModelImpl, with this presenter as the
 * listener, and passes the model's PatientEntity or failure message to patientRequestView. All
 * three ids go on without checks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientRequestModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientRequestModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientRequestView

/**
 * Its own model listener: each answer goes unchanged to patientRequestView.
 */
class PatientRequestPresenterImpl(val patientRequestView: PatientRequestView) : PatientRequestPresenter, PatientRequestPresenter.onPatientRequestListener {

    val patientRequestModel: PatientRequestModel = PatientRequestModelImpl()

    override fun patientRequest(accessToken: String, departmentId: Int, hospitalId: Int, patientId: Int) {
        // The order is departmentId, hospitalId, patientId. All three are Int, so swapping any two
        // would still compile.
        patientRequestModel.patientRequest(this, accessToken, departmentId, hospitalId, patientId)
    }

    override fun patientRequestSuccess(result: PatientEntity) {
        // The view methods start with a capital P: PatientRequestSuccess and PatientRequestFailed.
        patientRequestView.PatientRequestSuccess(result)
    }

    override fun patientRequestFailed(message: String?) {
        patientRequestView.PatientRequestFailed(message)
    }
}
