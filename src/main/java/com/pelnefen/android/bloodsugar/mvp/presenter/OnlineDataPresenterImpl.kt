/*
 * Sends single-reading and list requests from onlineDataView to OnlineDataModelImpl and relays
 * each outcome back. This presenter is the model's listener. Each callback forwards its
 * PatientEntity or message together with the SgEntity, or list of them, that the model supplies.
 * The single and list outcomes go to separate view methods.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity
import com.pelnefen.android.bloodsugar.mvp.model.OnlineDataModel
import com.pelnefen.android.bloodsugar.mvp.model.OnlineDataModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.OnlineDataView

/**
 * Its own model listener: each answer goes unchanged to onlineDataView.
 */
class OnlineDataPresenterImpl(val onlineDataView: OnlineDataView) : OnlineDataPresenter, OnlineDataPresenter.onlineDataListener {

    val onlineDataModel: OnlineDataModel = OnlineDataModelImpl()

    override fun onlineData(accessToken: String, sgValue: Float, bgValue: Float?, onlineDateTime: String, orginalI: Float, patientId: Int, remark: String, sgEntity: SgEntity) {
        // The listener comes first, then the eight values in the same order. bgValue may be null,
        // and sgValue and orginalI are Floats, so swapping them would still compile.
        onlineDataModel.onlineData(this, accessToken, sgValue, bgValue, onlineDateTime, orginalI, patientId, remark, sgEntity)
    }

    override fun onlineDataList(accessToken: String, patientOnlineDataDisplayDto: ArrayList<PatientOnlineDataDisplayDto>, sgEntity: ArrayList<SgEntity>) {
        // Unlike onlineData, the model's onlineDataList takes the token before the listener. Both
        // lists are passed as the same objects.
        onlineDataModel.onlineDataList(accessToken, this, patientOnlineDataDisplayDto, sgEntity)
    }

    override fun onlineDataSuccess(result: PatientEntity, sgEntity: SgEntity) {
        // Single-reading outcomes go to onlineDataViewSuccess and onlineDataViewFailed. List
        // outcomes go to the methods with List in their names.
        onlineDataView.onlineDataViewSuccess(result, sgEntity)
    }

    override fun onlineDataFailed(message: String?, sgEntity: SgEntity) {
        onlineDataView.onlineDataViewFailed(message, sgEntity)
    }

    override fun onlineDataListSuccess(result: PatientEntity, sgEntity: ArrayList<SgEntity>) {
        // The SgEntity list goes to the view as the same ArrayList the model supplied.
        onlineDataView.onlineDataViewListSuccess(result, sgEntity)
    }

    override fun onlineDataListFailed(message: String?, sgEntity: ArrayList<SgEntity>) {
        onlineDataView.onlineDataViewListFailed(message, sgEntity)
    }
}
