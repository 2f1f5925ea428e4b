/*
 * Requests an ad for a location through the Retrofit service. The call runs on the io scheduler,
 * and its result or error message goes to the presenter listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AdDto
import com.pelnefen.android.bloodsugar.mvp.presenter.AdPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdModelImpl : AdModel {
    var mOnAdListener: AdPresenter.onAdListener? = null
    override fun getAd(onAdListener: AdPresenter.onAdListener, advertLocation: Int) {
        // Only the first listener passed is kept, so a later call with a different listener still
        // reports to the first one.
        if (mOnAdListener == null) {
            mOnAdListener = onAdListener
        }
        val observable = RetrofitUtils.retrofitService.getAd(AdDto(advertLocation))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({

            mOnAdListener?.getAdSuccess(it)
        }, {
            // The error message may be null, so getAdFailed can receive null.
            mOnAdListener?.getAdFailed(it.message)

        })
    }
}
