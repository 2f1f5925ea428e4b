/*
 * Declares the waringRecords request, which takes an access token and a patient id, and the nested
 * listener that receives a WaringRecords result or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.WaringRecords

/**
 * 血糖预警记录 P 接口
 */
interface WaringRecordsPresenter {
    fun waringRecords(accessToken: String, patientId: Int)

    interface onWaringRecordsListener {
        fun waringRecordsSuccess(result: WaringRecords)
        fun waringRecordsFailed(message: String?)
    }
}
