/*
 * Loads one page of a patient's record details. The patient id, record type, page and page size go
 * into a RecordDataDetailDto, which is sent with the access token through the Retrofit service.
 * The request runs on the IO scheduler, and the success or failure callback on the presenter
 * listener runs on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.RecordDataDetailDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataDetailPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecordDataDetailModelImpl : RecordDataDetailModel {
    var mOnRecordDataDetailListener: RecordDataDetailPresenter.onRecordDataDetailListener? = null

    override fun getRecordDataDetail(
        mOnRecordDataDetailListener: RecordDataDetailPresenter.onRecordDataDetailListener,
        accessToken: String,
        patientId: Int,
        recordType: String,
        page: Int,
        pageSize: Int
    ) {
        // Only the first listener is stored, so a different one passed on a later call is ignored.
        if (this.mOnRecordDataDetailListener == null)
            this.mOnRecordDataDetailListener = mOnRecordDataDetailListener
        val observable = RetrofitUtils.getRetrofitService()
            .getRecordDataDetail(
                accessToken,
                RecordDataDetailDto(patientId, recordType, page, pageSize)
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            this.mOnRecordDataDetailListener?.getRecordDataDetailSuccess(it)
        }, {
            // A NoNetworkException maps to a fixed message. Other errors pass their own message,
            // which may be null.
            when (it) {
                is NoNetworkException -> {
                    this.mOnRecordDataDetailListener?.getRecordDataDetailFailed("似乎已断开与互联网的连接。")
                }
                else -> this.mOnRecordDataDetailListener?.getRecordDataDetailFailed(it.message)
            }

        })
    }
}
