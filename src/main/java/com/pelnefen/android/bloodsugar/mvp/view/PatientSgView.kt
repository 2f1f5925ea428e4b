/*
 * Screen-side callbacks for the patientSg request: a PatientSgEntity on success, otherwise a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientSgEntity

/**
 * 血糖同步 V 接口
 */
interface PatientSgView {
    fun patientSgSuccess(result: PatientSgEntity)
    fun patientSgFailed(message: String?)
}
