/*
 * Loads one page of a patient's sg data. The patient id, wearing code, start time, page and page
 * size are packed into a PatientSgDto and posted with the access token through the Retrofit
 * service. Work runs on the IO scheduler, and callbacks arrive on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.PatientSgDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientSgPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientSgModelImpl : PatientSgModel {
    var mOnPatientSgListener: PatientSgPresenter.onPatientSgListener? = null

    override fun getPatientSgData(
        mOnPatientSgListener: PatientSgPresenter.onPatientSgListener,
        accessToken: String,
        patientId: Int,
        wearingCode: String,
        startTime: String,
        page: Int,
        pageSize: Int
    ) {
        // Only the first listener is stored, so later calls report to it even if they pass a
        // different one.
        if (this.mOnPatientSgListener == null)
            this.mOnPatientSgListener = mOnPatientSgListener
        val observable = RetrofitUtils.getRetrofitService()
            .getPatientSgData(accessToken, PatientSgDto(patientId,wearingCode,startTime,page,pageSize))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            this.mOnPatientSgListener?.patientSgSuccess(it)
        }, {
            // A NoNetworkException is turned into a fixed user-facing message. Any other error
            // passes its own message, which may be null.
            when (it) {
                is NoNetworkException -> {
                    this.mOnPatientSgListener?.patientSgFailed("似乎已断开与互联网的连接。")
                }
                else -> this.mOnPatientSgListener?.patientSgFailed(it.message)
            }

        })
    }
}
