/*
 * Submits one add-event request for a patient. Every argument is packed into an AddEventDto and
 * sent with the access token through the Retrofit service. The call runs on the IO scheduler, and
 * its single result or error reaches a stored listener on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AddEventDto
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.AddEventPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddEventModelImpl : AddEventModel {

    var mOnAddEventListener: AddEventPresenter.onAddEventListener? = null
    override fun addEvent(mOnAddEventListener: AddEventPresenter.onAddEventListener, accessToken: String, patientId: Int, patientBloodOfflineType: Int, bloodCbStatus: String?, bloodCbValue: Float?, patientBloodOfflineDateData: Int?, dl: Boolean?, dlTimeLength: String?, dlType: String?, clb: String?, qo: String?, ysrl: String?, dataDate: String?, imgList: List<ImageUrlBean>?, comment: String?) {

        // Only the first listener is kept. Later calls report to it even when they are passed a
        // different one, because the parameter shadows this field and is read only here.
        if (this.mOnAddEventListener==null)
            this.mOnAddEventListener = mOnAddEventListener

        val observable = RetrofitUtils.getRetrofitService()
                .addEvent(accessToken,
                        AddEventDto(id = patientId, patientBloodOfflineType = patientBloodOfflineType, bloodCbStatus = bloodCbStatus, bloodCbValue = bloodCbValue, patientBloodOfflineDateData = patientBloodOfflineDateData,
                                dl = dl, dlTimeLength = dlTimeLength, dlType = dlType, clb = clb, qo = qo, ysrl = ysrl, dataDate = dataDate, imgList = imgList,comment = comment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // A NoNetworkException is turned into a fixed user-facing message. Any other error
        // forwards its own message, which may be null.
        observable.subscribe({ entity ->
            this.mOnAddEventListener?.addEventSuccess(entity)
        }, { e ->
            if (e is NoNetworkException) this.mOnAddEventListener?.addEventFailed("似乎已断开与互联网的连接。")
            else this.mOnAddEventListener?.addEventFailed(e.message);
        })
    }
}
