/*
 * Declares two requests with the same signature, taking a token, a patientRequestId and an Int
 * status, and a listener with a separate PatientEntity success and nullable-message failure pair
 * for each.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 处理监护申请 P 接口
 */
interface PatientHandlePatientRequestPresenter {
    /**
     * Both requests take the same three values, so the method name alone decides which call and
     * which callbacks are used.
     */
    fun patientRequestHandlePatient(accessToken: String, patientRequestId: Int, status: Int)
    fun patientHandlePatientRequest(accessToken: String, patientRequestId: Int, status: Int)

    interface onPatientHandlePatientRequestListener {
        fun patientRequestHandlePatientSuccess(result: PatientEntity)
        fun patientRequestHandlePatientFailed(message: String?)
        fun patientHandlePatientRequestSuccess(result: PatientEntity)
        fun patientHandlePatientRequestFailed(message: String?)
    }
}
