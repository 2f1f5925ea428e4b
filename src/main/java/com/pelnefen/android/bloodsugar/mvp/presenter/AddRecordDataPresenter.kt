/*
 * Declares the request to add a typed record for a patient, with optional values, images, remark,
 * height and weight, plus its result callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean

interface AddRecordDataPresenter {

    fun addRecordData(accessToken: String, patientId: Int,recordType:String,recordLowValue:String?,recordValue:String?,imgList:List<ImageUrlBean>?,remark:String?,height:Float?,weight:Float?)
    interface onAddRecordDataListener {

        fun addRecordDataSuccess(result: CommNoDataEntity)

        fun addRecordDataFailed(message: String?)
    }
}
