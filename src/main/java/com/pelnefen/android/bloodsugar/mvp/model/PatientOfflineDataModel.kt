/*
 * Contract for fetching a patient's offline data of a given blood offline type, reported through a
 * presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter

interface PatientOfflineDataModel {

    fun patientOfflineData(
        onPatientOfflineDataListener: PatientOfflineDataPresenter.onPatientOfflineDataListener,
        accessToken: String,
        patientId: Int,
        patientBloodOfflineType: Int
    )
}
