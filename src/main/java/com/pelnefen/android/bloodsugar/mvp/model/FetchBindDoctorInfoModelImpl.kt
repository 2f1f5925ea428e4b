/*
 * Fetches the doctor bound to a patient through the Retrofit service, running the request on an IO
 * thread and delivering the outcome on the Android main thread to a presenter listener. Success
 * passes the response entity to the listener, and failure passes an error message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.FetchBindDoctorInfoPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FetchBindDoctorInfoModelImpl : FetchBindDoctorInfoModel {
    var mOnFetchBindDoctorInfoListener: FetchBindDoctorInfoPresenter.onFetchBindDoctorInfoListener? = null

    override fun fetchBindDoctorInfo(onFetchBindDoctorInfoListener: FetchBindDoctorInfoPresenter.onFetchBindDoctorInfoListener, accessToken: String, patientId: Int) {
        // Only the first listener is kept, so later calls report to it even when they are given a
        // different one.
        if (this.mOnFetchBindDoctorInfoListener == null) this.mOnFetchBindDoctorInfoListener = onFetchBindDoctorInfoListener
        val observable = RetrofitUtils.retrofitService.getPatientBindingDoctor(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { entity ->
                    mOnFetchBindDoctorInfoListener!!.onFetchBindDoctorInfoSuccess(entity)
                },
                { e ->
                    if (e is NoNetworkException)
                        // A NoNetworkException gets this fixed user-facing text, while any other
                        // error passes its own message, which may be null.
                        mOnFetchBindDoctorInfoListener!!.onFetchBindDoctorInfoFailed("似乎已断开与互联网的连接。")
                    else
                        mOnFetchBindDoctorInfoListener!!.onFetchBindDoctorInfoFailed(e.message)
                }
        )
    }
}
