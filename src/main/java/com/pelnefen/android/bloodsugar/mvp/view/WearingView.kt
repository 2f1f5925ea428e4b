/*
 * Screen-side callbacks that mirror the listener in WearingPresenter. The wearing call and the
 * details update return a PatientEntity, and the load by patient id returns a PatientDto. Failures
 * carry nullable messages.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 佩戴 V 接口
 */
interface WearingView {
    fun WearingViewSuccess(result: PatientEntity)
    fun WearingViewFailed(message: String?)
    fun LoadPatientByPatientIdSuccess(result: PatientDto)
    fun LoadPatientByPatientIdFailed(message: String?)
    fun UpdatePatientDetailsSuccess(result: PatientEntity)
    fun UpdatePatientDetailsFailed(message: String?)
}
