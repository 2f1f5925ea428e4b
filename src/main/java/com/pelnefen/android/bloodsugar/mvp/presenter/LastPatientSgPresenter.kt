/*
 * Declares getPatientLastData, which takes a nullable token and a patient id, and a listener that
 * returns a LastPatientSgEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LastPatientSgEntity

/**
 * 最后一次佩戴与血糖 P 接口
 */
interface LastPatientSgPresenter {
    fun getPatientLastData(accessToken: String?, patientId: Int)

    interface onLastPatientSgListener {
        fun lastPatientSgSuccess(result: LastPatientSgEntity)
        fun lastPatientSgFailed(message: String?)
    }
}
