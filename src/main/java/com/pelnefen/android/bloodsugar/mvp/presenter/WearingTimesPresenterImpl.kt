/*
 * Implements WearingTimesPresenter by handing every request to one WearingTimesModelImpl. Each
 * model callback's result, including a failure message that may be null, goes straight to
 * WearingTimesView. The presenter keeps no state beyond the view and the model. Nothing here links
 * a successful delete to a later reload of the list, so any refresh has to be started by the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SendMessageEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew
import com.pelnefen.android.bloodsugar.mvp.model.WearingTimesModel
import com.pelnefen.android.bloodsugar.mvp.model.WearingTimesModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingTimesView

class WearingTimesPresenterImpl(val wearingTimesView: WearingTimesView) : WearingTimesPresenter,
    WearingTimesPresenter.onWearingTimesListener {

    val wearingTimesModel: WearingTimesModel

    init {
        wearingTimesModel = WearingTimesModelImpl()
    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew) {
        wearingTimesView.loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result)
    }
    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?){
        wearingTimesView.loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message)
    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken: String, patientId: Int, pageNumber: Int, pageSize: Int){
        // pageNumber and pageSize pass through unchanged. The paged result arrives in
        // loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess.
        wearingTimesModel.loadPrivateEquipmentPatientlistWearingTimesTOios(this,accessToken, patientId, pageNumber, pageSize)
    }

    override fun DeleteWearingHourMonitorFailed(message: String?) {
        wearingTimesView.DeleteWearingHourMonitorFailed(message)
    }

    override fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity) {
        wearingTimesView.DeleteWearingHourMonitorSuccess(result)
    }

    /**
     * The caller's ArrayList of ids is passed on by reference and is not copied here.
     */
    override fun DeleteWearingHourMonitor(accessToken: String, wearingHourMonitorIds: ArrayList<Int>) {
        wearingTimesModel.DeleteWearingHourMonitor(this, accessToken, wearingHourMonitorIds)
    }


    override fun wearingTimes(accessToken: String, patientId: Int) {

        wearingTimesModel.wearingTimes(this, accessToken, patientId)
    }

    override fun wearingTimesSuccess(result: WearingTimesEntity) {
        // The view method here carries a View suffix. Most other callbacks in this class call view
        // methods with the same name as the listener method.
        wearingTimesView.wearingTimesViewSuccess(result)
    }

    override fun wearingTimesFailed(message: String?) {
        wearingTimesView.wearingTimesViewFailed(message)

    }
}
