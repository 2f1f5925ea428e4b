/*
 * Declares two loads that both take a token and a patient id, one capitalised and one not, and a
 * listener whose success and failure pair for each returns a PatientLoadPatientRequestsEntity or a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity

/**
 * 监护申请列表 P 接口
 */
interface PatientLoadPatientRequestsPresenter {
    /**
     * The two requests differ only in name and capitalisation, so a caller must choose the right
     * one by name.
     */
    fun PatientRequestLoadPatients(accessToken: String, patientId: Int)
    fun patientLoadPatientRequests(accessToken: String, patientId: Int)

    interface onPatientLoadPatientRequestsListener {
        fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity)
        fun PatientRequestLoadPatientsFailed(message: String?)
        fun patientLoadPatientRequestsSuccess(result: PatientLoadPatientRequestsEntity)
        fun patientLoadPatientRequestsFailed(message: String?)
    }
}
