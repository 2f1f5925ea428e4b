/*
 * Loads hospitals through the Retrofit service on an IO thread and delivers the result on the
 * Android main thread to a stored presenter listener. It passes the entity on success, or the
 * throwable's message, which may be null, on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HospitalModelImpl : HospitalModel {

    var mOnHospitalListener: HospitalPresenter.onHospitalListener? = null


    override fun loadHospital(onHospitalListener: HospitalPresenter.onHospitalListener) {

        // Only the first listener passed in is kept.
        if (this.mOnHospitalListener == null) this.mOnHospitalListener = onHospitalListener

        val observable = RetrofitUtils.retrofitService.loadHospitals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe({ entity -> if (mOnHospitalListener != null) mOnHospitalListener?.loadHospitalSuccess(entity) }, { e -> if (mOnHospitalListener != null) mOnHospitalListener?.loadHospitalFailed(e.message) })

    }

}
