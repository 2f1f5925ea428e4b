/*
 * Loads one patient record by ID through the Retrofit service and relays it to a presenter
 * listener. Work is subscribed on the IO scheduler and observed on the main thread, and the
 * listener field is filled once and then reused.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类    名：LoadPatientModelImpl
 */
class LoadPatientModelImpl : LoadPatientModel {

    var mOnLoadPatientListener: LoadPatientPresenter.onLoadPatientListener? = null

    override fun getPatientByPatientId(onLoadPatientListener: LoadPatientPresenter.onLoadPatientListener, accessToken: String, patientId: Int) {
        // A listener given on any call after the first is dropped while this field is non-null.
        if (mOnLoadPatientListener == null) {
            mOnLoadPatientListener = onLoadPatientListener
        }
        RetrofitUtils.getRetrofitService()
                .getPatientByPatientId(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mOnLoadPatientListener?.loadPatientSuccess(it)
                }, {
                    // Lost connectivity yields a fixed text, and other failures forward a message
                    // that may be null.
                    if (it is NoNetworkException) {
                        mOnLoadPatientListener?.loadPatientFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnLoadPatientListener?.loadPatientFailed(it.message)
                    }
                })
    }
}
