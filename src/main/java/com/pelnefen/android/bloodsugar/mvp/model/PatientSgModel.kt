/*
 * Declares the model contract for loading one page of a patient's sg data by wearing code and
 * start time, answered through a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientSgPresenter

interface PatientSgModel {
    fun getPatientSgData(
        onPatientSgListener: PatientSgPresenter.onPatientSgListener,
        accessToken: String,
        patientId: Int,
        wearingCode: String,
        startTime: String,
        page: Int,
        pageSize: Int
    )
}
