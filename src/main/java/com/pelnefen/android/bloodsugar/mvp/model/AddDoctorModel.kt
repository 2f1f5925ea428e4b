/*
 * Declares the contract for creating a patient-doctor relationship of a given type and reporting
 * the outcome.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorPresenter

interface AddDoctorModel {
    fun addDoctor(
        onAddDoctorListener: AddDoctorPresenter.onAddDoctorListener,
        accessToken: String,
        patientId: Int, doctorId: Int,
        relationshipType: Int
    )
}
