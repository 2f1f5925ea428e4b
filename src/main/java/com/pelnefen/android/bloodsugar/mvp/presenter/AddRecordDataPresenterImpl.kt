/*
 * Connects an add-record screen to its model. addRecordData hands its arguments to
 * AddRecordDataModel and passes this presenter as the listener. The model's result comes back
 * through addRecordDataSuccess or addRecordDataFailed, which forward it unchanged to the view
 * supplied at construction. Each presenter builds its own AddRecordDataModelImpl when it is
 * created.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.mvp.model.AddRecordDataModel
import com.pelnefen.android.bloodsugar.mvp.model.AddRecordDataModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddRecordDataView

class AddRecordDataPresenterImpl(val addRecordDataView: AddRecordDataView):AddRecordDataPresenter,AddRecordDataPresenter.onAddRecordDataListener {

    val addRecordDataModel: AddRecordDataModel = AddRecordDataModelImpl()
    /**
     * The nullable values (low value, value, images, remark, height, weight) are not checked or
     * defaulted here; nulls reach the model as given.
     */
    override fun addRecordData(accessToken: String, patientId: Int, recordType: String, recordLowValue: String?, recordValue: String?, imgList: List<ImageUrlBean>?, remark: String?, height: Float?, weight: Float?) {
        addRecordDataModel.addRecordData(this,accessToken,patientId,recordType, recordLowValue ,recordValue,imgList,remark,height,weight)
    }

    override fun addRecordDataSuccess(result: CommNoDataEntity) {
        addRecordDataView.AddRecordDataSuccess(result)
    }

    override fun addRecordDataFailed(message: String?) {
        addRecordDataView.AddRecordDataFailed(message)
    }
}
