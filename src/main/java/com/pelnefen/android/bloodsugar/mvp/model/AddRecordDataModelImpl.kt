/*
 * Builds an AddPatientRecordDataDto from the caller's fields and posts it with the access token
 * through the Retrofit service on the IO scheduler. The result is reported to a listener on the
 * Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AddPatientRecordDataDto
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddRecordDataModelImpl : AddRecordDataModel {

    var mOnAddRecordDataListener: AddRecordDataPresenter.onAddRecordDataListener? = null

    override fun addRecordData(mOnAddRecordDataListener: AddRecordDataPresenter.onAddRecordDataListener, accessToken: String, patientId: Int, recordType: String, recordLowValue: String?, recordValue: String?, imgList: List<ImageUrlBean>?, remark: String?, height: Float?, weight: Float?) {
        // The first listener wins, so later calls with another listener still notify the one saved
        // here.
        if (this.mOnAddRecordDataListener==null)
            this.mOnAddRecordDataListener = mOnAddRecordDataListener

        // patientId goes into the DTO's id field. Nullable values are passed through unchanged, so
        // absent readings reach the DTO as null.
        val addPatientRecordDataDto=AddPatientRecordDataDto(id = patientId,recordType =recordType,recordLowValue = recordLowValue,
                recordValue = recordValue,imgList = imgList,remark = remark,height = height,weight = weight)

        val observable = RetrofitUtils.getRetrofitService()
                .addPatientRecordData(accessToken, addPatientRecordDataDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // No-network failures become a fixed message, while other errors forward e.message.
        observable.subscribe({ entity ->
            this.mOnAddRecordDataListener?.addRecordDataSuccess(entity)
        }, { e ->
            if (e is NoNetworkException) this.mOnAddRecordDataListener?.addRecordDataFailed("似乎已断开与互联网的连接。")
            else this.mOnAddRecordDataListener?.addRecordDataFailed(e.message);
        })
    }
}
