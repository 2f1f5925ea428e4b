/*
 * Presenter for adding a patient event. addEvent forwards every argument, in the same order, to
 * its model along with itself as listener. The model's success or failure callback is then relayed
 * unchanged to the view. No validation happens here, so null values reach the model as given.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddEventEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.mvp.model.AddEventModel
import com.pelnefen.android.bloodsugar.mvp.model.AddEventModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddEventView

class AddEventPresenterImpl(val addEventView: AddEventView):AddEventPresenter,AddEventPresenter.onAddEventListener{

   val addEventModel: AddEventModel = AddEventModelImpl()

    override fun addEvent(accessToken: String, patientId: Int, patientBloodOfflineType: Int, bloodCbStatus: String?, bloodCbValue: Float?, patientBloodOfflineDateData: Int?, bl: Boolean?, dlTimeLength: String?, dlType: String?, clb: String?, qo: String?, ysrl: String?, dataDate: String, imgList:List<ImageUrlBean>?, comment: String?) {
        // Argument order must match the model's signature. dlTimeLength, dlType, clb, qo and ysrl
        // all share the type String?, so swapping any of them would still compile.
        addEventModel.addEvent(this,accessToken,patientId
                ,patientBloodOfflineType,bloodCbStatus,bloodCbValue
                ,patientBloodOfflineDateData,bl,dlTimeLength
                ,dlType,clb,qo,ysrl,dataDate,imgList,comment)
    }

    override fun addEventSuccess(result: AddEventEntity) {
        addEventView.addEventViewSuccess(result)
    }

    override fun addEventFailed(message: String?) {
        addEventView.addEventViewFailed(message)
    }


}
