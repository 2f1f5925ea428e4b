/*
 * Contract for adding one patient record of a given type, with optional values, images, remark,
 * height and weight.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenter

interface AddRecordDataModel {
    fun addRecordData(onAddRecordDataListener: AddRecordDataPresenter.onAddRecordDataListener, accessToken: String,patientId:Int,recordType:String,recordLowValue:String?,recordValue:String?,imgList:List<ImageUrlBean>?,remark:String?,height:Float?,weight:Float?)
}
