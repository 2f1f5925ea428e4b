/*
 * Sends two list loads from the view to PatientLoadPatientRequestsModelImpl and relays each
 * outcome to patientLoadPatientRequestsView. This presenter is the model's listener, and both
 * outcomes have the same entity type, so only the callback name shows which request answered.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientLoadPatientRequestsModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientLoadPatientRequestsModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientLoadPatientRequestsView

/**
 * Its own model listener: each answer goes unchanged to patientLoadPatientRequestsView.
 */
class PatientLoadPatientRequestsPresenterImpl(val patientLoadPatientRequestsView: PatientLoadPatientRequestsView) : PatientLoadPatientRequestsPresenter, PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener {

    val patientLoadPatientRequestsModel: PatientLoadPatientRequestsModel = PatientLoadPatientRequestsModelImpl()

    override fun PatientRequestLoadPatients(accessToken: String, patientId: Int) {
        // The capitalised request calls the model method with the same name, and its reply returns
        // through the PatientRequestLoadPatients callbacks.
        patientLoadPatientRequestsModel.PatientRequestLoadPatients(this, accessToken, patientId)
    }

    override fun patientLoadPatientRequests(accessToken: String, patientId: Int) {
        // The lower-case request returns through the patientLoadPatientRequests callbacks.
        patientLoadPatientRequestsModel.patientLoadPatientRequests(this, accessToken, patientId)
    }

    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {
        // Forwards with no View infix, while the lower-case pair below uses View names.
        patientLoadPatientRequestsView.PatientRequestLoadPatientsSuccess(result)
    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {
        patientLoadPatientRequestsView.PatientRequestLoadPatientsFailed(message)
    }

    override fun patientLoadPatientRequestsSuccess(result: PatientLoadPatientRequestsEntity) {
        patientLoadPatientRequestsView.patientLoadPatientRequestsViewSuccess(result)
    }

    override fun patientLoadPatientRequestsFailed(message: String?) {
        patientLoadPatientRequestsView.patientLoadPatientRequestsViewFailed(message)
    }
}
