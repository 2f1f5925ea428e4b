/*
 * Declares the model contract for loading one page of a patient's record details of a given record
 * type, answered through a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataDetailPresenter

interface RecordDataDetailModel {
    fun getRecordDataDetail(
        onRecordDataDetailListener: RecordDataDetailPresenter.onRecordDataDetailListener,
        accessToken: String,
        patientId: Int,
        recordType: String,
        page: Int,
        pageSize: Int
    )
}
