/*
 * Sends a patient request with department, hospital and patient ids through the Retrofit service,
 * and reports the result to a presenter listener. The call runs on the IO scheduler, and results
 * come back on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientRequestPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientRequestModelImpl : PatientRequestModel {
    var mOnPatientRequestListener: PatientRequestPresenter.onPatientRequestListener? = null
    override fun patientRequest(
        mOnPatientRequestListener: PatientRequestPresenter.onPatientRequestListener,
        accessToken: String,
        departmentId: Int,
        hospitalId: Int,
        patientId: Int
    ) {
        // The first listener is kept, so a later call with another listener still reports to the
        // stored one.
        if (this.mOnPatientRequestListener == null)
            this.mOnPatientRequestListener = mOnPatientRequestListener
        val observable = RetrofitUtils.getRetrofitService()
            .patientRequest(accessToken, departmentId, hospitalId, patientId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // On success the returned entity is passed on unchanged. On failure only the throwable's
        // message is passed, and it may be null.
        observable.subscribe({ patientEntity ->
            this.mOnPatientRequestListener?.patientRequestSuccess(
                patientEntity
            )
        }, { throwable ->
            this.mOnPatientRequestListener?.patientRequestFailed(
                throwable.message
            )
        })
    }


}
