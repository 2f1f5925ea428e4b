/*
 * Contract for paging the doctors linked to a patient; the doctor and hospital names may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DoctorListPresenter.onDoctorListListener

interface DoctorListModel {
    fun getPatientRelationDoctorList(onDoctorListListener: onDoctorListListener, accessToken: String, patientId: Int, doctorName: String?, hospitalName: String?, page: Int, pageSize: Int)
}
