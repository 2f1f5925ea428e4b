/*
 * Contract for fetching a patient's offline data list, with results reported through a presenter
 * listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientEventPresenter

interface PatientEventModel {

    fun getPatientOfflineDataList(onPatientEventListener: PatientEventPresenter.onPatientEventListener, accessToken: String?, patientId: Int, eachMark: String)
}
