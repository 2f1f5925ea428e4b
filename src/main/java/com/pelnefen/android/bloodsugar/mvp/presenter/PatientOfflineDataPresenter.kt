/*
 * Declares patientOfflineData, which takes a token, a patient id and an Int
 * patientBloodOfflineType, and a listener that returns a list of PatientOfflineDataEntity or a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity

/**
 * 离线血糖 P 接口
 */
interface PatientOfflineDataPresenter {
    fun patientOfflineData(accessToken: String, patientId: Int, patientBloodOfflineType: Int)

    interface onPatientOfflineDataListener {
        fun patientOfflineDataSuccess(result: ArrayList<PatientOfflineDataEntity>)
        fun patientOfflineDataFailed(message: String?)
    }
}
