/*
 * Connects a WaringRecordsView to a WaringRecordsModelImpl. waringRecords hands the token and
 * patient id to the model and passes this presenter as the listener. The model's success or
 * failure callback is then relayed to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.WaringRecords
import com.pelnefen.android.bloodsugar.mvp.model.WaringRecordsModel
import com.pelnefen.android.bloodsugar.mvp.model.WaringRecordsModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.WaringRecordsView

/**
 * Its own model listener: each answer goes unchanged to waringRecordsView.
 */
class WaringRecordsPresenterImpl(val waringRecordsView: WaringRecordsView) : WaringRecordsPresenter, WaringRecordsPresenter.onWaringRecordsListener {

    /**
     * A new model is created for each presenter instance.
     */
    val waringRecordsModel: WaringRecordsModel = WaringRecordsModelImpl()

    override fun waringRecords(accessToken: String, patientId: Int) {
        // Passing this makes the presenter the callback target, so the result reaches
        // waringRecordsSuccess or waringRecordsFailed below.
        waringRecordsModel.waringRecords(this, accessToken, patientId)
    }

    override fun waringRecordsSuccess(result: WaringRecords) {
        waringRecordsView.waringRecordsViewSuccess(result)
    }

    override fun waringRecordsFailed(message: String?) {
        waringRecordsView.waringRecordsViewFailed(message)
    }
}
