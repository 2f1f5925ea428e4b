/*
 * Declares the model contract for fetching one patient's warning records and reporting them to a
 * presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenter

/**
 * Description：血糖预警记录 M 接口
 */
interface WaringRecordsModel {

    fun waringRecords(onWaringRecordsListener: WaringRecordsPresenter.onWaringRecordsListener, accessToken: String,
                      patientId: Int)

}
