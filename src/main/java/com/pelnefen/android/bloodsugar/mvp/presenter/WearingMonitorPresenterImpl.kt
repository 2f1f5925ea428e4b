/*
 * Connects a WearingMonitorView to a WearingMonitorModelImpl. getOtherWearing passes its three
 * arguments to the model and gives this presenter as the listener. The model's success or failure
 * is relayed to the view under the view's method names.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.WearMonitorEntity
import com.pelnefen.android.bloodsugar.mvp.model.WearingMonitorModel
import com.pelnefen.android.bloodsugar.mvp.model.WearingMonitorModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingMonitorView

/**
 * Its own model listener: each answer goes unchanged to wearingMonitorView.
 */
class WearingMonitorPresenterImpl(val wearingMonitorView: WearingMonitorView) : WearingMonitorPresenter, WearingMonitorPresenter.onGetOtherWearingListener {

    /**
     * A new model is created for each presenter instance.
     */
    val wearingMonitorModel: WearingMonitorModel = WearingMonitorModelImpl()

    override fun getOtherWearing(accessToken: String, notPatientId: Int, deviceSn: String) {
        // Passing this routes the model's answer back to getOtherWearingSuccess or
        // getOtherWearingFailed below.
        wearingMonitorModel.getOtherWearing(this, accessToken, notPatientId, deviceSn)
    }

    override fun getOtherWearingSuccess(result: WearMonitorEntity) {
        wearingMonitorView.getOtherWearingViewSuccess(result)
    }

    override fun getOtherWearingFailed(message: String?) {
        wearingMonitorView.getOtherWearingViewFailed(message)
    }
}
