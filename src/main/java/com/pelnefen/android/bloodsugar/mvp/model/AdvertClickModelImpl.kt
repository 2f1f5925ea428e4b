/*
 * Reports an advert click to the Retrofit service on the IO scheduler and relays the response or
 * error message to a listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AdvertClickPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdvertClickModelImpl : AdvertClickModel {

    var mOnAdvertClickListener: AdvertClickPresenter.onAdvertClickListener? = null
    override fun advertClick(mOnAdvertClickListener: AdvertClickPresenter.onAdvertClickListener, accountUuid: String?, advertId: Int,deviceInfo:String) {
        // Only the first listener given is stored, and it is used for all later results.
        if (this.mOnAdvertClickListener==null)
            this.mOnAdvertClickListener = mOnAdvertClickListener

        // No access token is sent. deviceInfo goes first, and accountUuid may be null and is
        // passed through as is.
        val observable = RetrofitUtils.getRetrofitService()
                .advertClick(deviceInfo,accountUuid,advertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ entity ->
            this.mOnAdvertClickListener?.advertClickSuccess(entity)
        }, { e ->
            this.mOnAdvertClickListener?.advertClickFailed(e.message)
        })
    }
}
