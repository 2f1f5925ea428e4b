/*
 * Declares three requests, wearing, LoadPatientByPatientId and UpdatePatientDetails, and a
 * listener with one success and one failure callback for each. The load returns a PatientDto,
 * while wearing and the update return a PatientEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 佩戴 P 接口
 */
interface WearingPresenter {
    fun wearing(accessToken: String, wearingType: Int, patientId: Int)
    /**
     * Unlike wearing, this call and UpdatePatientDetails accept a null access token.
     */
    fun LoadPatientByPatientId(accessToken: String?, patientId: Int)
    /**
     * The high and low alarm values are passed as Float, together with the patient id.
     */
    fun UpdatePatientDetails(accessToken: String?, patientId: Int, highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float)

    interface onWearingListener {
        fun wearingSuccess(result: PatientEntity)
        fun wearingFailed(message: String?)
        fun LoadPatientByPatientIdSuccess(result: PatientDto)
        fun LoadPatientByPatientIdFailed(message: String?)
        fun UpdatePatientDetailsSuccess(result: PatientEntity)
        fun UpdatePatientDetailsFailed(message: String?)
    }
}
