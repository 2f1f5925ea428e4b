/*
 * Loads patient request lists from the server in two ways through Retrofit and RxJava, subscribing
 * on the IO scheduler and observing on the Android main thread. Both methods share one stored
 * listener that the first call sets. Later calls reuse it and ignore the listener they pass.
 * Failures forward only the throwable's message, which may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientLoadPatientRequestsModelImpl : PatientLoadPatientRequestsModel{

    /**
     * Null until either method runs, and it is never cleared in this class.
     */
    var mOnPatientLoadPatientRequestsPresenter: PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener? = null

    override fun PatientRequestLoadPatients(
        onPatientLoadPatientRequestsListener: PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener,
        accessToken: String,
        patientId: Int
    ) {
        if (mOnPatientLoadPatientRequestsPresenter == null)
        {
            mOnPatientLoadPatientRequestsPresenter = onPatientLoadPatientRequestsListener
        }
        // Uses the PatientRequestLoadPatients endpoint and its matching success and failure
        // callbacks.
        RetrofitUtils.retrofitService.PatientRequestLoadPatients(accessToken, patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                mOnPatientLoadPatientRequestsPresenter?.PatientRequestLoadPatientsSuccess(it)
            }, {
                mOnPatientLoadPatientRequestsPresenter?.PatientRequestLoadPatientsFailed(it.message)
            })
    }

    override fun patientLoadPatientRequests(
        onPatientLoadPatientRequestsListener: PatientLoadPatientRequestsPresenter.onPatientLoadPatientRequestsListener,
        accessToken: String,
        patientId: Int
    ) {
        if (mOnPatientLoadPatientRequestsPresenter == null)
        {
            mOnPatientLoadPatientRequestsPresenter = onPatientLoadPatientRequestsListener
        }
        // Follows the same flow as the method above, but with the patientLoadPatientRequests
        // endpoint and callbacks.
        RetrofitUtils.retrofitService.patientLoadPatientRequests(accessToken, patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                mOnPatientLoadPatientRequestsPresenter?.patientLoadPatientRequestsSuccess(it)
            }, {
                mOnPatientLoadPatientRequestsPresenter?.patientLoadPatientRequestsFailed(it.message)
            })
    }

}
