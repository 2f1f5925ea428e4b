/*
 * Declares a paged request for record details filtered by recordType, and the success and failure
 * callbacks that answer it.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.RecordDataDetailEntity

/**
 * 记录详情 P 接口
 */
interface RecordDataDetailPresenter {
    fun getRecordDataDetail(accessToken: String, patientId: Int, recordType: String, page: Int, pageSize: Int)

    interface onRecordDataDetailListener {
        fun getRecordDataDetailSuccess(result: RecordDataDetailEntity)
        fun getRecordDataDetailFailed(message: String?)
    }
}
