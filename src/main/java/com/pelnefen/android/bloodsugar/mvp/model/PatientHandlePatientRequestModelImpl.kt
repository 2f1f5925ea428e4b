/*
 * Sends two kinds of server actions on a patient request through Retrofit and RxJava. Both run on
 * the IO scheduler and report on the Android main thread. The two methods share one stored
 * listener, set by whichever is called first, so each outcome goes to that listener even if a
 * later call passes another. Errors are reported by their message only, which may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientHandlePatientRequestPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientHandlePatientRequestModelImpl : PatientHandlePatientRequestModel {

    /**
     * Shared by both methods and null until the first call.
     */
    var mOnPatientHandlePatientRequestPresenter: PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener? = null

    override fun patientRequestHandlePatient(
        onPatientHandlePatientRequestListener: PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener,
        accessToken: String,
        patientRequestId: Int,
        status: Int
    ) {
        if (mOnPatientHandlePatientRequestPresenter == null)
        {
            mOnPatientHandlePatientRequestPresenter = onPatientHandlePatientRequestListener
        }
        // Calls the patientRequestHandlePatient endpoint, and its results go to the
        // patientRequestHandlePatient callbacks.
        RetrofitUtils.retrofitService.patientRequestHandlePatient(accessToken, patientRequestId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                mOnPatientHandlePatientRequestPresenter?.patientRequestHandlePatientSuccess(it)
            }, {
                mOnPatientHandlePatientRequestPresenter?.patientRequestHandlePatientFailed(it.message)
            })
    }

    override fun patientHandlePatientRequest(
        onPatientHandlePatientRequestListener: PatientHandlePatientRequestPresenter.onPatientHandlePatientRequestListener,
        accessToken: String,
        patientRequestId: Int,
        status: Int
    ) {
        if (mOnPatientHandlePatientRequestPresenter == null)
        {
            mOnPatientHandlePatientRequestPresenter = onPatientHandlePatientRequestListener
        }
        // Unlike the method above, this uses the handleRequest endpoint and reports to the
        // patientHandlePatientRequest callbacks.
        RetrofitUtils.retrofitService.handleRequest(accessToken, patientRequestId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                mOnPatientHandlePatientRequestPresenter?.patientHandlePatientRequestSuccess(it)
            }, {
                mOnPatientHandlePatientRequestPresenter?.patientHandlePatientRequestFailed(it.message)
            })
    }
}
