/*
 * Screen-side callbacks for changing offline data. Success returns an
 * AddPatientOfflineDateDataEntity, the same type the add view receives.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity

/**
 * 修改离线血糖 V 接口
 */
interface UpdatePatientOfflineDateDataView {
    fun updatePatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity)
    fun updatePatientOfflineDateDataViewFailed(message: String?)
}
