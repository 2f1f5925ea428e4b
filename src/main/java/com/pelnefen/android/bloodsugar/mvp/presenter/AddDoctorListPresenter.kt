/*
 * Declares the paged request for a patient's doctor list, filtered by doctor and hospital name,
 * and the two callbacks that report its outcome.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity

interface AddDoctorListPresenter {

    fun getPatientAddDoctorList(accessToken:String, patientId:Int, doctorName:String, hospitalName:String, page: Int, pageSize:Int)

    interface onAddDoctorListListener {

        fun addDoctorListSuccess(result: DoctorListEntity)

        fun addDoctorListFailed(message: String?)

    }
}
