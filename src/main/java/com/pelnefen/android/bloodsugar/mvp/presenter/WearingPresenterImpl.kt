/*
 * Connects a WearingView to a WearingModelImpl for three patient requests: load a patient by id,
 * update its high and low blood sugar alarm values, and send a wearing request with a type. Each
 * request passes this presenter to the model as its listener. Each Success or Failed callback
 * forwards its result to the matching view method. Only the wearing pair changes name, mapping to
 * WearingViewSuccess and WearingViewFailed.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.WearingModel
import com.pelnefen.android.bloodsugar.mvp.model.WearingModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingView

class WearingPresenterImpl(val wearingView: WearingView) : WearingPresenter,
    WearingPresenter.onWearingListener {


    val wearingModel: WearingModel

    init {
        wearingModel = WearingModelImpl()
    }

    override fun LoadPatientByPatientIdSuccess(result: PatientDto) {
        wearingView.LoadPatientByPatientIdSuccess(result)
    }

    //    LoadPatientByPatientId
    override fun LoadPatientByPatientIdFailed(message: String?) {
        wearingView.LoadPatientByPatientIdFailed(message)
    }

    /**
     * accessToken is nullable here, unlike in wearing, and is passed on as given.
     */
    override fun LoadPatientByPatientId(accessToken: String?, patientId: Int) {
        wearingModel.LoadPatientByPatientId(this, accessToken, patientId)
    
    }

    //    UpdatePatientDetails
    override fun UpdatePatientDetails(accessToken: String?, patientId: Int, highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float) {

        // Both alarm values go to the model unchanged. The success result is a PatientEntity, not
        // the PatientDto returned by the load request.
        wearingModel.UpdatePatientDetails(this, accessToken, patientId, highBloodSugarAlarmValue, hypoglycemicAlarmValue)
    }

    override fun UpdatePatientDetailsSuccess(result: PatientEntity) {
        wearingView.UpdatePatientDetailsSuccess(result)
    }

    override fun UpdatePatientDetailsFailed(message: String?) {
        wearingView.UpdatePatientDetailsFailed(message)
    }


    override fun wearing(accessToken: String, wearingType: Int, patientId: Int) {

        wearingModel.wearing(this, accessToken, wearingType, patientId)
    }

    override fun wearingSuccess(result: PatientEntity) {
        wearingView.WearingViewSuccess(result)
    }

    override fun wearingFailed(message: String?) {
        wearingView.WearingViewFailed(message)
    }


}
