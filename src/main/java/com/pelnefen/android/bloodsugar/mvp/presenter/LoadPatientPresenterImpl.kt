/*
 * Passes getPatientByPatientId from the view to LoadPatientModelImpl, with this presenter as the
 * listener, and forwards the model's LoadPatientEntity or failure message to loadPatientView. The
 * method name is the same on the presenter and the model.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.LoadPatientModel
import com.pelnefen.android.bloodsugar.mvp.model.LoadPatientModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoadPatientView

/**
 * Its own model listener: each answer goes unchanged to loadPatientView.
 */
class LoadPatientPresenterImpl(val loadPatientView: LoadPatientView) : LoadPatientPresenter, LoadPatientPresenter.onLoadPatientListener {

    val loadPatientModel: LoadPatientModel = LoadPatientModelImpl()

    override fun getPatientByPatientId(accessToken: String, patientId: Int) {
        // The token is non-null by type. The patientId is passed without a range check.
        loadPatientModel.getPatientByPatientId(this, accessToken, patientId)
    }

    override fun loadPatientSuccess(result: LoadPatientEntity) {
        loadPatientView.loadPatientViewSuccess(result)
    }

    override fun loadPatientFailed(message: String?) {
        loadPatientView.loadPatientViewFailed(message)
    }
}
