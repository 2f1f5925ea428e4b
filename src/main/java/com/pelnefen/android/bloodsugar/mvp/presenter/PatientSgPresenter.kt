/*
 * Declares how a view asks for one page of PatientSg data and the success or failure callbacks
 * through which the answer comes back.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientSgEntity

/**
 * 血糖同步 P 接口
 */
interface PatientSgPresenter {
    fun getPatientSgData(accessToken: String, patientId: Int, wearingCode: String, startTime: String, page: Int, pageSize: Int)

    interface onPatientSgListener {
        fun patientSgSuccess(result: PatientSgEntity)
        fun patientSgFailed(message: String?)
    }
}
