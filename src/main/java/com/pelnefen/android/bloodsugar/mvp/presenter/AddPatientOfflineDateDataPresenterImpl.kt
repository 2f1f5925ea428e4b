/*
 * Presenter for saving a patient's offline data entry. The interface method
 * adPatientOfflineDateData maps onto the model's addPatientOfflineDateData, with the presenter
 * passed as listener. The model's success or failure callback is relayed to the view unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.AddPatientOfflineDateDataModel
import com.pelnefen.android.bloodsugar.mvp.model.AddPatientOfflineDateDataModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddPatientOfflineDateDataView

class AddPatientOfflineDateDataPresenterImpl(val addPatientOfflineDateDataView: AddPatientOfflineDateDataView)
    :AddPatientOfflineDateDataPresenter,AddPatientOfflineDateDataPresenter.onAddPatientOfflineDateDataListener{
    /**
     * A single model is created with each presenter and serves all of its requests.
     */
    val addPatientOfflineDateDataModel: AddPatientOfflineDateDataModel = AddPatientOfflineDateDataModelImpl()

    override fun adPatientOfflineDateData(accessToken: String, patientId: Int, updateDate: String, dataDate: String, bloodCbValue: Float?, yds: String?, dl: Boolean?, ysrl: String?, qo: String?, jclb: String?, comment: String?,patientBloodOfflineType:Int) {
        // Arguments keep the interface order, ending with patientBloodOfflineType. yds, ysrl, qo,
        // jclb and comment are all String?, so reordering them would compile silently.
        addPatientOfflineDateDataModel.addPatientOfflineDateData(
                this,accessToken,patientId, updateDate, dataDate,
                bloodCbValue, yds, dl, ysrl, qo,
                jclb, comment, patientBloodOfflineType)
    }

    /**
     * The saved entity from the model goes to the view as is.
     */
    override fun addPatientOfflineDateDataLSuccess(result: AddPatientOfflineDateDataEntity) {
        addPatientOfflineDateDataView.addPatientOfflineDateDataViewSuccess(result)
    }

    override fun addPatientOfflineDateDataLFailed(message: String?) {
        addPatientOfflineDateDataView.addPatientOfflineDateDataViewFailed(message)
    }
}
