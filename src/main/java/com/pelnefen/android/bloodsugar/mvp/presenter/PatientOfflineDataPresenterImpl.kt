/*
 * Sends a patientOfflineData request from the view to PatientOfflineDataModelImpl, with this
 * presenter as the listener, and forwards the resulting list or failure message to
 * patientOfflineDataView. The type value is not checked here.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientOfflineDataModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientOfflineDataModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientOfflineDataView

/**
 * Its own model listener: each answer goes unchanged to patientOfflineDataView.
 */
class PatientOfflineDataPresenterImpl(val patientOfflineDataView: PatientOfflineDataView) : PatientOfflineDataPresenter, PatientOfflineDataPresenter.onPatientOfflineDataListener {

    val patientOfflineDataModel: PatientOfflineDataModel = PatientOfflineDataModelImpl()

    override fun patientOfflineData(accessToken: String, patientId: Int, patientBloodOfflineType: Int) {
        // patientBloodOfflineType is passed as a plain Int, so its meaning is set by the model.
        patientOfflineDataModel.patientOfflineData(this, accessToken, patientId, patientBloodOfflineType)
    }

    override fun patientOfflineDataSuccess(result: ArrayList<PatientOfflineDataEntity>) {
        // The list goes to the view as the same ArrayList, and an empty list is forwarded the same
        // way.
        patientOfflineDataView.patientOfflineDataViewSuccess(result)
    }

    override fun patientOfflineDataFailed(message: String?) {
        patientOfflineDataView.patientOfflineDataViewFailed(message)
    }
}
