/*
 * Links an UpdatePatientOfflineDateDataView to its model. updatePatientOfflineDateData passes all
 * thirteen arguments to the model, with this presenter as the listener. The model's answer goes to
 * the view's ...ViewSuccess or ...ViewFailed methods.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.UpdatePatientOfflineDateDataModel
import com.pelnefen.android.bloodsugar.mvp.model.UpdatePatientOfflineDateDataModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientOfflineDateDataView

/**
 * Its own model listener: each answer goes unchanged to updatePatientOfflineDateDataView.
 */
class UpdatePatientOfflineDateDataPresenterImpl(val updatePatientOfflineDateDataView: UpdatePatientOfflineDateDataView) : UpdatePatientOfflineDateDataPresenter, UpdatePatientOfflineDateDataPresenter.onUpdatePatientOfflineDateDataListener {

    /**
     * Created with the presenter and used for every update it sends.
     */
    val updatePatientOfflineDateDataModel: UpdatePatientOfflineDateDataModel = UpdatePatientOfflineDateDataModelImpl()

    override fun updatePatientOfflineDateData(accessToken: String, patientBloodOfflineDateData1: Int, patientId: Int, updateDate: String, dataDate: String, bloodCbValue: Float?, yds: String?, dl: Boolean?, ysrl: String?, qo: String?, jclb: String?, comment: String?, patientBloodOfflineType: Int) {
        // The arguments are positional and several share types, such as the two date Strings and
        // the six nullable String fields, so a reordering would still compile; keep the order the
        // same as the model's. Null values are forwarded as they are, with no defaults filled in
        // here.
        updatePatientOfflineDateDataModel.updatePatientOfflineDateData(this, accessToken, patientBloodOfflineDateData1, patientId, updateDate, dataDate, bloodCbValue, yds, dl, ysrl, qo, jclb, comment, patientBloodOfflineType)
    }

    override fun updatePatientOfflineDateDataLSuccess(result: AddPatientOfflineDateDataEntity) {
        updatePatientOfflineDateDataView.updatePatientOfflineDateDataViewSuccess(result)
    }

    override fun updatePatientOfflineDateDataLFailed(message: String?) {
        updatePatientOfflineDateDataView.updatePatientOfflineDateDataViewFailed(message)
    }
}
