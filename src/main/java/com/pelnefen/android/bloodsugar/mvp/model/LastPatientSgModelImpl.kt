/*
 * Fetches the last data for a patient ID from the Retrofit service and reports success or failure
 * to the stored presenter listener. The call is subscribed on the IO scheduler and observed on the
 * Android main thread, so listener callbacks run on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.LastPatientSgPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类    名：LastPatientSgModelImpl
 */
class LastPatientSgModelImpl : LastPatientSgModel {


    var mOnLastPatientSgListener: LastPatientSgPresenter.onLastPatientSgListener? = null

    override fun getPatientLastData(onLastPatientSgListener: LastPatientSgPresenter.onLastPatientSgListener, accessToken: String?, patientId: Int) {
        // The first listener passed in is kept, and a different listener on a later call is
        // ignored.
        if (mOnLastPatientSgListener == null) {
            mOnLastPatientSgListener = onLastPatientSgListener
        }
        RetrofitUtils.getRetrofitService()
                .getPatientLastData(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mOnLastPatientSgListener?.lastPatientSgSuccess(it)
                }, {
                    // Offline errors map to a fixed message, while other errors pass a message
                    // that may be null.
                    if (it is NoNetworkException) {
                        mOnLastPatientSgListener?.lastPatientSgFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnLastPatientSgListener?.lastPatientSgFailed(it.message)
                    }
                })
    }
}
