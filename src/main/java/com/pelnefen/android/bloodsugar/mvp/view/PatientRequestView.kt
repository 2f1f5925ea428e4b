/*
 * Screen-side callbacks for the PatientRequest call: a PatientEntity on success, and a nullable
 * message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 申请加入科室 V 接口
 */
interface PatientRequestView {
    fun PatientRequestSuccess(result: PatientEntity)
    fun PatientRequestFailed(message: String?)
}
