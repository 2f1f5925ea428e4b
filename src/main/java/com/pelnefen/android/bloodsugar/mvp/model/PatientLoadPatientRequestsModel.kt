/*
 * Contract for two loads of patient requests by patient id and token, each reporting its outcome
 * through one presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenter

interface PatientLoadPatientRequestsModel {

    fun PatientRequestLoadPatients(onPatientLoadPatientRequestsListener: PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener, accessToken: String, patientId: Int)

    fun patientLoadPatientRequests(onPatientLoadPatientRequestsListener: PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener, accessToken: String, patientId: Int)

}
