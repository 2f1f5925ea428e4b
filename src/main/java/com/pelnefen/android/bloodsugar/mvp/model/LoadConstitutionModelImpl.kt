/*
 * Loads constitution data for a patient from the Retrofit service. The request runs on the IO
 * scheduler, and the result is reported on the Android main thread to a listener saved on the
 * first call.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoadConstitutionPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类    名：LoadConstitutionModelImpl
 */
class LoadConstitutionModelImpl : LoadConstitutionModel {

    var mOnLoadConstitutionPresenter: LoadConstitutionPresenter.OnLoadConstitutionListener? = null

    override fun loadConstitution(onLoadConstitutionListener: LoadConstitutionPresenter.OnLoadConstitutionListener, accessToken: String, patientId: Int) {
        if (mOnLoadConstitutionPresenter == null) {
            mOnLoadConstitutionPresenter = onLoadConstitutionListener
        }
        RetrofitUtils.getRetrofitService()
                .loadConstitution(accessToken,patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mOnLoadConstitutionPresenter?.loadConstitutionSuccess(it)
                }, {
                    // Any error, network or not, forwards its raw message, which may be null, with
                    // no fixed text for a missing connection.
                    mOnLoadConstitutionPresenter?.loadConstitutionFailed(it.message)
                })
    }
}
