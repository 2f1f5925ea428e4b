/*
 * Forwards the caller's record fields positionally to the Retrofit service's
 * addPatientOfflineDateData on the IO scheduler. The response or the error message then goes to a
 * listener on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddPatientOfflineDateDataModelImpl : AddPatientOfflineDateDataModel {

    var mOnAddPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter.onAddPatientOfflineDateDataListener? = null

    override fun addPatientOfflineDateData(mOnAddPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter.onAddPatientOfflineDateDataListener, accessToken: String, patientId: Int, updateDate: String, dataDate: String, bloodCbValue: Float?, yds: String?, dl: Boolean?, ysrl: String?, qo: String?, jclb: String?, comment: String?,patientBloodOfflineType:Int) {
        // Only the first listener passed is retained, and it stays in use for every later call on
        // this instance.
        if (this.mOnAddPatientOfflineDateDataPresenter == null)
            this.mOnAddPatientOfflineDateDataPresenter = mOnAddPatientOfflineDateDataPresenter
        // The second service argument is always the literal 0, not a caller value. All arguments
        // are positional, so their order must match the service method's parameter list.
        val observable = RetrofitUtils.getRetrofitService()
                .addPatientOfflineDateData(accessToken, 0, patientId, updateDate, dataDate, bloodCbValue, yds, dl, ysrl, qo, jclb, comment,patientBloodOfflineType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ entity ->
            this.mOnAddPatientOfflineDateDataPresenter?.addPatientOfflineDateDataLSuccess(entity)
        }, { e ->
            this.mOnAddPatientOfflineDateDataPresenter?.addPatientOfflineDateDataLFailed(e.message)
        })
    }

}
