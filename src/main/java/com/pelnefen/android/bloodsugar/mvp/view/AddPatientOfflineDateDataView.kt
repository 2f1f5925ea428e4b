/*
 * Screen-side callbacks for saving offline data. Success brings an
 * AddPatientOfflineDateDataEntity, the same type that UpdatePatientOfflineDateDataView receives;
 * failure brings a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity

/**
 * 添加离线血糖 V 接口
 */
interface AddPatientOfflineDateDataView {
    fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity)
    fun addPatientOfflineDateDataViewFailed(message: String?)
}
