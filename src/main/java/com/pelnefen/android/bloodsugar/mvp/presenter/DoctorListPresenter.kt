/*
 * Declares a doctor-list request and the success and failure callbacks that a model reports its
 * result through.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity

interface DoctorListPresenter {

    fun getPatientRelationDoctorList(accessToken: String, patientId: Int, doctorName: String, hospitalName: String, page: Int, pageSize: Int)

    interface onDoctorListListener {

        fun doctorListSuccess(result: DoctorListEntity)

        fun doctorListFailed(message: String?)

    }
}
