/*
 * Declares how a view requests record counts for a patient, and the pair of callbacks that carry
 * the outcome back.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.RecordDataCountEntity

/**
 * 记录数量 P 接口
 */
interface RecordDataCountPresenter {
    fun getRecordDataCount(accessToken: String, patientId: Int)

    interface onRecordDataCountListener {
        fun recordDataCountSuccess(result: RecordDataCountEntity)
        fun recordDataCountFailed(message: String?)
    }
}
