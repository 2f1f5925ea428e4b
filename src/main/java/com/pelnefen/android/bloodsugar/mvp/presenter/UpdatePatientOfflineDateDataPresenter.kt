/*
 * Declares a request that changes one stored offline blood glucose entry, with many nullable
 * fields, and its callbacks, whose names end in LSuccess/LFailed.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity

/**
 * 修改离线血糖 P 接口
 */
interface UpdatePatientOfflineDateDataPresenter {
    /**
     * The nullable parameters (bloodCbValue through comment) can each be null, while the ids,
     * dates and patientBloodOfflineType are always required.
     */
    fun updatePatientOfflineDateData(accessToken: String, patientBloodOfflineDateData1: Int, patientId: Int, updateDate: String, dataDate: String, bloodCbValue: Float?, yds: String?, dl: Boolean?, ysrl: String?, qo: String?, jclb: String?, comment: String?, patientBloodOfflineType: Int)

    interface onUpdatePatientOfflineDateDataListener {
        fun updatePatientOfflineDateDataLSuccess(result: AddPatientOfflineDateDataEntity)
        fun updatePatientOfflineDateDataLFailed(message: String?)
    }
}
