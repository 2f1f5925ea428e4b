/*
 * Declares the request that records a patient event, with most details optional, and the callbacks
 * for its result.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddEventEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean

interface AddEventPresenter {

    /**
     * Only accessToken, patientId, patientBloodOfflineType and dataDate are non-null; every other
     * value, the image list included, may be null.
     */
    fun addEvent(accessToken:String, patientId:Int, patientBloodOfflineType:Int,
                 bloodCbStatus:String?, bloodCbValue:Float?, patientBloodOfflineDateData:Int?,
                 bl:Boolean?, dlTimeLength:String?, dlType:String?,
                 clb:String?, qo:String?, ysrl:String?,
                 dataDate:String, imgList:List<ImageUrlBean>?,comment:String?)
    interface onAddEventListener {

        fun addEventSuccess(result: AddEventEntity)

        fun addEventFailed(message: String?)
    }
}
