/*
 * Links a RecordDataCountView to a RecordDataCountModel. getRecordDataCount hands the token and
 * patient id to the model, with this presenter as the listener. The model then calls back one of
 * the two listener methods, and each relays to the matching view method.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.RecordDataCountEntity
import com.pelnefen.android.bloodsugar.mvp.model.RecordDataCountModel
import com.pelnefen.android.bloodsugar.mvp.model.RecordDataCountModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.RecordDataCountView

/**
 * Its own model listener: each answer goes unchanged to recordDataCountView.
 */
class RecordDataCountPresenterImpl(val recordDataCountView: RecordDataCountView) : RecordDataCountPresenter, RecordDataCountPresenter.onRecordDataCountListener {

    /**
     * Built with the presenter and never swapped, so all count requests from this presenter share
     * one model.
     */
    val recordDataCountModel: RecordDataCountModel = RecordDataCountModelImpl()

    override fun getRecordDataCount(accessToken: String, patientId: Int) {
        // this is passed as the listener, so the model answers through recordDataCountSuccess or
        // recordDataCountFailed below.
        recordDataCountModel.getRecordDataCount(this, accessToken, patientId)
    }

    override fun recordDataCountSuccess(result: RecordDataCountEntity) {
        // On the view side the methods carry a View infix (recordDataCountViewSuccess/Failed),
        // unlike the listener names.
        recordDataCountView.recordDataCountViewSuccess(result)
    }

    override fun recordDataCountFailed(message: String?) {
        recordDataCountView.recordDataCountViewFailed(message)
    }
}
