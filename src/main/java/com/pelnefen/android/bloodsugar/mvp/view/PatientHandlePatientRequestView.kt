/*
 * Screen-side callbacks for two calls, patientRequestHandlePatient and
 * patientHandlePatientRequest. Each has a PatientEntity success and a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 处理监护申请 V 接口
 */
interface PatientHandlePatientRequestView {
    fun patientRequestHandlePatientSuccess(result: PatientEntity)
    fun patientRequestHandlePatientViewFailed(message: String?)
    fun patientHandlePatientRequestViewSuccess(result: PatientEntity)
    fun patientHandlePatientRequestViewFailed(message: String?)
}
