/*
 * Fetches a patient's offline data list over Retrofit with RxJava, running the request on the IO
 * scheduler and delivering results on the Android main thread. The first listener passed in is
 * stored and receives every later success or failure.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.PatientEventDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientEventPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientEventModelImpl : PatientEventModel {

    var mOnPatientEventListener: PatientEventPresenter.onPatientEventListener? = null

    override fun getPatientOfflineDataList(
        onPatientEventListener: PatientEventPresenter.onPatientEventListener,
        accessToken: String?,
        patientId: Int,
        eachMark: String
    ) {
        // The field is set only while it is empty, so later calls keep reporting to the first
        // listener, not to the one they pass.
        if (mOnPatientEventListener == null)
        {
            mOnPatientEventListener = onPatientEventListener
        }

        RetrofitUtils.retrofitService.getPatientOfflineDataList(accessToken, PatientEventDto(patientId, eachMark))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                mOnPatientEventListener?.patientEventSuccess(it)
            }, {
                // A NoNetworkException is reported with a fixed message instead of the throwable's
                // own message.
                if (it is NoNetworkException) {
                    mOnPatientEventListener?.patientEventFailed("似乎已断开与互联网的连接。")
                } else {
                    mOnPatientEventListener?.patientEventFailed(it.message)
                }
            })
    }
}
