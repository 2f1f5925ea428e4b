package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenter

/**
 * This is the contract for sending one offline blood record. The result comes back through the
 * listener passed in, not as a return value.
 */
interface UpdatePatientOfflineDateDataModel {
    /**
     * bloodCbValue, dl and the text values may be null, so implementations must accept a missing
     * reading, flag or text. The ids and dates are required.
     */
    fun updatePatientOfflineDateData(onUpdatePatientOfflineDateDataListener: UpdatePatientOfflineDateDataPresenter.onUpdatePatientOfflineDateDataListener,
                               accessToken: String,
                               patientBloodOfflineDateData1: Int,
                               patientId: Int,
                               updateDate: String,
                               dataDate: String,
                               bloodCbValue: Float?,
                               yds: String?,
                               dl: Boolean?,
                               ysrl: String?,
                               qo: String?,
                               jclb: String?,
                               comment: String?,
                               patientBloodOfflineType: Int)
}
