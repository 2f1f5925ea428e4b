/*
 * Declares getPatientOfflineDataList, which takes a nullable token, a patient id and eachMark, and
 * a listener that returns a PatientEventEntity or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEventEntity

/**
 * 事件同步 P 接口
 */
interface PatientEventPresenter {
    fun getPatientOfflineDataList(accessToken: String?, patientId: Int, eachMark: String)

    interface onPatientEventListener {
        fun patientEventSuccess(result: PatientEventEntity)
        fun patientEventFailed(message: String?)
    }
}
