/*
 * Declares the call that links a doctor to a patient under a relationship type, and the callbacks
 * that report its outcome.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

interface AddDoctorPresenter {

    fun addDoctor(accessToken:String, patientId:Int, doctorId:Int, relationshipType:Int)
    interface onAddDoctorListener {

        fun addDoctorSuccess(result: CommNoDataEntity)

        fun addDoctorFailed(message: String?)
    }
}
