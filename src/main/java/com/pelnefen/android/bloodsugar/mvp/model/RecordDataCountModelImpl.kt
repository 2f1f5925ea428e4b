/*
 * Fetches a patient's record data counts by wrapping the patient id in a RecordDataCountDto and
 * sending it with the access token through the Retrofit service. Success or failure is then
 * reported to a presenter listener. The request runs on the IO scheduler, and callbacks run on the
 * Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.RecordDataCountDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataCountPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecordDataCountModelImpl : RecordDataCountModel {
    var mOnRecordDataCountListener: RecordDataCountPresenter.onRecordDataCountListener? = null

    override fun getRecordDataCount(
        mOnRecordDataCountListener: RecordDataCountPresenter.onRecordDataCountListener,
        accessToken: String,
        patientId: Int
    ) {
        // The listener field is set only while it is null, so the first listener passed keeps
        // receiving all results.
        if (this.mOnRecordDataCountListener == null)
            this.mOnRecordDataCountListener = mOnRecordDataCountListener
        val observable = RetrofitUtils.getRetrofitService()
            .getRecordDataCountList(accessToken, RecordDataCountDto(patientId))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            this.mOnRecordDataCountListener?.recordDataCountSuccess(it)
        }, {
            // Having no network yields a fixed message in place of the exception's own text. Other
            // errors forward their message, which may be null.
            when (it) {
                is NoNetworkException -> {
                    this.mOnRecordDataCountListener?.recordDataCountFailed("似乎已断开与互联网的连接。")
                }
                else -> this.mOnRecordDataCountListener?.recordDataCountFailed(it.message)
            }

        })
    }
}
