/*
 * Screen-side callbacks to which WaringRecordsPresenterImpl relays the model's WaringRecords
 * result or nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.WaringRecords

/**
 * 血糖预警记录 V 接口
 */
interface WaringRecordsView {
    fun waringRecordsViewSuccess(result: WaringRecords)
    fun waringRecordsViewFailed(message: String?)
}
