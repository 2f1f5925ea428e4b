/*
 * Declares the contract for fetching one page of doctors for a patient. The results can be
 * filtered by optional doctor and hospital names and are delivered to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorListPresenter

interface AddDoctorListModel {
    fun getPatientAddDoctorList(
        onAddDoctorListListener: AddDoctorListPresenter.onAddDoctorListListener,
        accessToken: String,
        patientId: Int,
        doctorName: String?,
        hospitalName: String?,
        page: Int, pageSize: Int
    )
}
