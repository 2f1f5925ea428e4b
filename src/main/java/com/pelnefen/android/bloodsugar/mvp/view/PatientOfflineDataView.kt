/*
 * Screen-side callbacks for loading offline data: success delivers an ArrayList of
 * PatientOfflineDataEntity, and failure a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity

/**
 * 离线血糖 V 接口
 */
interface PatientOfflineDataView {
    fun patientOfflineDataViewSuccess(result: ArrayList<PatientOfflineDataEntity>)
    fun patientOfflineDataViewFailed(message: String?)
}
