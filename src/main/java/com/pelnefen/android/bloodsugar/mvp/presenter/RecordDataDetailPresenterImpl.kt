/*
 * Links a RecordDataDetailView to a RecordDataDetailModel. getRecordDataDetail forwards the token,
 * patient id, recordType, page and pageSize to the model, with this presenter as the listener. The
 * model's answer goes to the view under the same method names.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.RecordDataDetailEntity
import com.pelnefen.android.bloodsugar.mvp.model.RecordDataDetailModel
import com.pelnefen.android.bloodsugar.mvp.model.RecordDataDetailModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.RecordDataDetailView

/**
 * Its own model listener: each answer goes unchanged to recordDataDetailView.
 */
class RecordDataDetailPresenterImpl(val recordDataDetailView: RecordDataDetailView) : RecordDataDetailPresenter, RecordDataDetailPresenter.onRecordDataDetailListener {

    /**
     * One model per presenter, made at construction and never replaced.
     */
    val recordDataDetailModel: RecordDataDetailModel = RecordDataDetailModelImpl()

    override fun getRecordDataDetail(accessToken: String, patientId: Int, recordType: String, page: Int, pageSize: Int) {
        // The arguments keep the same order as the interface method; recordType is passed as
        // given, so any filtering by type depends on the model.
        recordDataDetailModel.getRecordDataDetail(this, accessToken, patientId, recordType, page, pageSize)
    }

    override fun getRecordDataDetailSuccess(result: RecordDataDetailEntity) {
        recordDataDetailView.getRecordDataDetailSuccess(result)
    }

    override fun getRecordDataDetailFailed(message: String?) {
        recordDataDetailView.getRecordDataDetailFailed(message)
    }
}
