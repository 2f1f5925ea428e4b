/*
 * Screen-side callbacks for two requests that both return a PatientLoadPatientRequestsEntity. The
 * PatientRequestLoadPatients pair has the same signatures as in GuardianLoadPatientView, so one
 * class can implement both interfaces.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity

/**
 * 监护申请列表 V 接口
 */
interface PatientLoadPatientRequestsView {
    fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity)
    fun PatientRequestLoadPatientsFailed(message: String?)
    fun patientLoadPatientRequestsViewSuccess(result: PatientLoadPatientRequestsEntity)
    fun patientLoadPatientRequestsViewFailed(message: String?)
}
