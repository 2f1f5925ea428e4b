package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.EventRecordDetailEntity

/**
 * 事件记录详情 P 接口
 */
interface EventRecordDetailPresenter {
    fun getEventRecordDetail(accessToken: String, patientId: Int, bloodCbStatus: String?, jclb: String?, page: Int, pageSize: Int, requestType: Int)

    interface onEventRecordDetailListener {
        fun getEventRecordDetailSuccess(result: EventRecordDetailEntity)
        fun getEventRecordDetailFailed(message: String?)
    }
}
