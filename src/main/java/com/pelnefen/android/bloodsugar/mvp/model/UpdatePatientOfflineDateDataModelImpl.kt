/*
 * Sends one offline blood-reading update to the server through the Retrofit service and hands the
 * outcome to a presenter listener. The request runs on the RxJava io scheduler, and its result is
 * delivered on the Android main thread. The listener is held in a field rather than captured by
 * the callbacks. So whichever listener the most recent call stored receives the result, even for
 * an earlier request still in flight.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdatePatientOfflineDateDataModelImpl: UpdatePatientOfflineDateDataModel {

    /**
     * Set by each call when a different listener instance is passed, and read only when a response
     * or error arrives.
     */
    var mOnUpdatePatientOfflineDateDataPresenter: UpdatePatientOfflineDateDataPresenter.onUpdatePatientOfflineDateDataListener? = null
    override fun updatePatientOfflineDateData(onUpdatePatientOfflineDateDataListener: UpdatePatientOfflineDateDataPresenter.onUpdatePatientOfflineDateDataListener,
                                              accessToken: String,
                                              patientIDList: Int,
                                              patientId: Int,
                                              updateDate: String,
                                              dataDate: String,
                                              bloodGldValue: Float?,
                                              nudValue: String?,
                                              insulinUse: Boolean?,
                                              bloodRuleValue: String?,
                                              bloodCbValue: String?,
                                              symptom: String?,
                                              remark: String?,
                                              patientBloodOfflineType: Int) {
        // The listener given to the latest call is kept and receives the result.
        if (this.mOnUpdatePatientOfflineDateDataPresenter !== onUpdatePatientOfflineDateDataListener){
            this.mOnUpdatePatientOfflineDateDataPresenter = onUpdatePatientOfflineDateDataListener
        }
        RetrofitUtils.getRetrofitService().updatePatientOfflineDateData(accessToken,
            patientIDList, patientId, updateDate, dataDate, bloodGldValue, nudValue, insulinUse,
            bloodRuleValue, bloodCbValue, symptom, remark, patientBloodOfflineType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // The response goes to the listener unchanged; nothing is returned to the caller of
            // the method.
            mOnUpdatePatientOfflineDateDataPresenter?.updatePatientOfflineDateDataLSuccess(it)
        }, {
            // Only the throwable's message is passed on, and it can be null, so the listener never
            // sees the error type.
            mOnUpdatePatientOfflineDateDataPresenter?.updatePatientOfflineDateDataLFailed(it.message)
        })
    }
}
