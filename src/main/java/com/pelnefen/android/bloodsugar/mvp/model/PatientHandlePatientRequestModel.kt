/*
 * Contract for two server calls on a patient request, each taking a token, request id and status,
 * with outcomes reported through one presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientHandlePatientRequestPresenter

interface PatientHandlePatientRequestModel {

    fun patientRequestHandlePatient(onPatientHandlePatientRequestListener: PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener, accessToken: String, patientRequestId: Int, status: Int)

    fun patientHandlePatientRequest(onPatientHandlePatientRequestListener: PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener, accessToken: String, patientRequestId: Int, status: Int)
}
