/*
 * Declares three requests that take an access token and patient ids, and one listener with a
 * success and failure pair for each. The listener also has a PatientRequestLoadPatients pair that
 * returns a PatientLoadPatientRequestsEntity. Each failure callback takes a nullable message,
 * except deletedPatientGuardianFailed.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.GuardianLoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity

/**
 * 监护人 P 接口
 */
interface GuardianLoadPatientPresenter {
    fun guardianLoadPatient(accessToken: String, patientId: Int)
    fun GuardianLoadPrimaryPatient(accessToken: String, patientId: Int)
    /**
     * Takes both primaryPatientId and patientId. A successful reply is a PatientEntity rather than
     * a GuardianLoadPatientEntity.
     */
    fun deletedPatientGuardian(accessToken: String, primaryPatientId: Int, patientId: Int)

    interface onGuardianLoadPatientListener {
        fun guardianLoadPatientSuccess(result: GuardianLoadPatientEntity)
        fun guardianLoadPatientFailed(message: String?)
        fun GuardianLoadPrimaryPatientSuccess(result: GuardianLoadPatientEntity)
        fun GuardianLoadPrimaryPatientFailed(message: String?)
        fun deletedPatientGuardianSuccess(result: PatientEntity)
        // Unlike the other failure callbacks, this one requires a non-null message.
        fun deletedPatientGuardianFailed(message: String)
        fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity)
        fun PatientRequestLoadPatientsFailed(message: String?)
    }
}
