/*
 * Sends two requests with the same signature from the view to PatientHandlePatientRequestModelImpl
 * and relays each outcome to patientHandlePatientRequestView. This presenter is the model's
 * listener, so each model callback returns here and is forwarded with the same argument. The
 * status Int goes to the model unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientHandlePatientRequestModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientHandlePatientRequestModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientHandlePatientRequestView

/**
 * Its own model listener: each answer goes unchanged to patientHandlePatientRequestView.
 */
class PatientHandlePatientRequestPresenterImpl(val patientHandlePatientRequestView: PatientHandlePatientRequestView) : PatientHandlePatientRequestPresenter, PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener {

    val patientHandlePatientRequestModel: PatientHandlePatientRequestModel = PatientHandlePatientRequestModelImpl()

    override fun patientRequestHandlePatient(accessToken: String, patientRequestId: Int, status: Int) {
        // Calls patientRequestHandlePatient, whose outcome comes back through the
        // patientRequestHandlePatient callbacks.
        patientHandlePatientRequestModel.patientRequestHandlePatient(this, accessToken, patientRequestId, status)
    }

    override fun patientHandlePatientRequest(accessToken: String, patientRequestId: Int, status: Int) {
        // Calls the other request; its outcome comes back through the patientHandlePatientRequest
        // callbacks.
        patientHandlePatientRequestModel.patientHandlePatientRequest(this, accessToken, patientRequestId, status)
    }

    override fun patientRequestHandlePatientSuccess(result: PatientEntity) {
        // This success goes to patientRequestHandlePatientSuccess, with no View infix, but its
        // failure goes to patientRequestHandlePatientViewFailed, so the two view names do not
        // follow one pattern.
        patientHandlePatientRequestView.patientRequestHandlePatientSuccess(result)
    }

    override fun patientRequestHandlePatientFailed(message: String?) {
        patientHandlePatientRequestView.patientRequestHandlePatientViewFailed(message)
    }

    override fun patientHandlePatientRequestSuccess(result: PatientEntity) {
        // The other pair both use the View infix.
        patientHandlePatientRequestView.patientHandlePatientRequestViewSuccess(result)
    }

    override fun patientHandlePatientRequestFailed(message: String?) {
        patientHandlePatientRequestView.patientHandlePatientRequestViewFailed(message)
    }
}
