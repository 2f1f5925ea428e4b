/*
 * Requests advice for one patient and passes the result or error to a presenter listener. The call
 * runs on the IO scheduler, and both callbacks are delivered on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AdvisePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdviseModelImpl : AdviseModel {

    var mOnAdvisePresenter: AdvisePresenter.onAdviseListener? = null

    override fun advise(onAdviseListener: AdvisePresenter.onAdviseListener, accessToken: String?,
                        patientId: Int) {
        // Only the first listener is kept. Later calls with another listener still report to the
        // first one.
        if (mOnAdvisePresenter == null) {
            mOnAdvisePresenter = onAdviseListener
        }
        RetrofitUtils.retrofitService.advise(accessToken, patientId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnAdvisePresenter?.adviseSuccess(it)
                        },
                        {
                            // The throwable's message may be null.
                            mOnAdvisePresenter?.adviseFailed(it.message)
                        }
                )
    }
}
