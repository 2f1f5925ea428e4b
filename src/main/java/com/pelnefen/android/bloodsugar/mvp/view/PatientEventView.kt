/*
 * Screen-side callbacks for the patientEvent request: a PatientEventEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEventEntity

/**
 * 事件同步 V 接口
 */
interface PatientEventView {
    fun patientEventSuccess(result: PatientEventEntity)
    fun patientEventFailed(message: String?)
}
