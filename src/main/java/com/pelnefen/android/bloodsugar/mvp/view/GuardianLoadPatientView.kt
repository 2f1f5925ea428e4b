/*
 * Screen-side callbacks for four requests that one screen can make. These load the guardian's
 * patients, load the primary patient, delete a patient guardian and load patient requests. Both
 * patient loads deliver a GuardianLoadPatientEntity. deletedPatientGuardianFailed takes a non-null
 * String named result, while every other failure takes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.GuardianLoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity

/**
 * 监护人 V 接口
 */
interface GuardianLoadPatientView {
    fun guardianLoadPatientViewSuccess(result: GuardianLoadPatientEntity)
    fun guardianLoadPatientViewFailed(message: String?)
    fun GuardianLoadPrimaryPatientViewSuccess(result: GuardianLoadPatientEntity)
    fun GuardianLoadPrimaryPatientViewFailed(message: String?)
    fun deletedPatientGuardianSuccess(result: PatientEntity)
    fun deletedPatientGuardianFailed(result: String)
    fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity)
    fun PatientRequestLoadPatientsFailed(message: String?)
}
