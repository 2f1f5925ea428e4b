/*
 * Declares the model contract for sending a patient request with department, hospital and patient
 * ids, answered through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientRequestPresenter

interface PatientRequestModel {
    fun patientRequest(
        onPatientRequestListener: PatientRequestPresenter.onPatientRequestListener,
        accessToken: String,
        departmentId: Int,
        hospitalId: Int,
        patientId: Int
    )
}
