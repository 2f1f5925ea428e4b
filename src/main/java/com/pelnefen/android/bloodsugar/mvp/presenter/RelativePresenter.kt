/*
 * Declares three requests on a patient's relatives: list a page, update a relative's verify
 * status, and delete a relation. Each request has its own success and failure callback pair in
 * onRelativeListener, so a listener can tell which request answered.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.RelativesEntity

/**
 * 家人 P 接口
 */
interface RelativePresenter {
    fun getRelativeList(accessToken: String, patientId: Int, page: Int, pageSize: Int)
    fun updateRelativeStatus(accessToken: String, patientId: Int, relativesPatientId: Int, patientVerifyStatus: Int)
    fun deletePatientRelativesRelated(accessToken: String, patientId: Int, relativesOpenId: String, relativesPatientId: Int)

    /**
     * The pairs match the requests in declaration order: relative* answers the list call,
     * updateRelative* the status update and delRelative* the delete.
     */
    interface onRelativeListener {
        fun relativeSuccess(result: RelativesEntity)
        fun relativeFailed(message: String?)
        fun updateRelativeSuccess(result: CommNoDataEntity)
        fun updateRelativeFailed(message: String?)
        fun delRelativeSuccess(result: CommNoDataEntity)
        fun delRelativeFailed(message: String?)
    }
}
