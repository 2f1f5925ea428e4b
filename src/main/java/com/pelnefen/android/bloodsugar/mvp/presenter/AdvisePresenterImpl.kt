/*
 * Sends an advise request for a patient to AdviseModel, passing this presenter as the listener.
 * The model's string result goes to the view's adviseViewSuccess, and a possibly null failure
 * message goes to adviseViewFailed, both unchanged. The model is created once for each presenter.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.mvp.model.AdviseModel
import com.pelnefen.android.bloodsugar.mvp.model.AdviseModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AdviseView

class AdvisePresenterImpl(val adviseView: AdviseView):AdvisePresenter,AdvisePresenter.onAdviseListener {
    val adviseModel: AdviseModel = AdviseModelImpl()
    override fun advise(accessToken: String, patientId: Int) {
        adviseModel.advise(this,accessToken,patientId)
    }

    override fun adviseSuccess(result: String) {
        adviseView.adviseViewSuccess(result)
    }

    override fun adviseFailed(message: String?) {
        adviseView.adviseViewFailed(message)
    }
}
