/*
 * Declares getPatientByPatientId, which takes a token and a patient id, and a listener that
 * returns a LoadPatientEntity or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity

/**
 * 患者信息 P 接口
 */
interface LoadPatientPresenter {
    fun getPatientByPatientId(accessToken: String, patientId: Int)

    interface onLoadPatientListener {
        fun loadPatientSuccess(result: LoadPatientEntity)
        fun loadPatientFailed(message: String?)
    }
}
