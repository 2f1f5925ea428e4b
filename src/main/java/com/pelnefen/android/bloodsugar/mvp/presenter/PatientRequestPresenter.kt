/*
 * Declares patientRequest, which takes a token, departmentId, hospitalId and patientId, and a
 * listener that returns a PatientEntity or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 申请加入科室 P 接口
 */
interface PatientRequestPresenter {
    fun patientRequest(accessToken: String, departmentId: Int, hospitalId: Int, patientId: Int)

    interface onPatientRequestListener {
        fun patientRequestSuccess(result: PatientEntity)
        fun patientRequestFailed(message: String?)
    }
}
