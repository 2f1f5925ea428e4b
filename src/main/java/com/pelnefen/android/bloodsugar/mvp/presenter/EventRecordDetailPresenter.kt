/*
 * Declares no request method, only a listener whose success callback takes an
 * EventRecordDetailEntity and whose failure callback takes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.EventRecordDetailEntity

/**
 * 事件记录详情 P 接口
 */
interface EventRecordDetailPresenter {
    interface onEventRecordDetailListener {
        fun getEventRecordDetailSuccess(result: EventRecordDetailEntity)
        fun getEventRecordDetailFailed(message: String?)
    }
}
