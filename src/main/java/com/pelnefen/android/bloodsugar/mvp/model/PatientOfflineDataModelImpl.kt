/*
 * Fetches a patient's offline blood data through the Retrofit service and reports the outcome to a
 * presenter listener. The request runs on the RxJava IO scheduler, and both callbacks are
 * delivered on the Android main thread. The listener is stored in a field on the first call, and
 * every later call reports to that stored listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientOfflineDataModelImpl : PatientOfflineDataModel {
    var mOnPatientOfflineDataPresenter: PatientOfflineDataPresenter.onPatientOfflineDataListener? = null
    override fun patientOfflineData(
        mOnPatientOfflineDataPresenter: PatientOfflineDataPresenter.onPatientOfflineDataListener,
        accessToken: String,
        patientId: Int,
        patientBloodOfflineType: Int
    ) {
        // The field is filled only while it is null, so a different listener passed on a later
        // call is ignored. On failure, only the throwable's message is forwarded, and that message
        // may be null.
        if (this.mOnPatientOfflineDataPresenter == null)
            this.mOnPatientOfflineDataPresenter = mOnPatientOfflineDataPresenter
        val observable = RetrofitUtils.getRetrofitService().patientOfflineData(accessToken, patientId, patientBloodOfflineType)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ patientOfflineDataEntities ->
            this.mOnPatientOfflineDataPresenter?.patientOfflineDataSuccess(
                patientOfflineDataEntities
            )
        }, { throwable ->
            this.mOnPatientOfflineDataPresenter?.patientOfflineDataFailed(
                throwable.message
            )
        })
    }


}
