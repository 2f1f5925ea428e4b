/*
 * Requests user details by user ID from the Retrofit service, with the network work on the IO
 * scheduler and callbacks on the Android main thread. Results go to the listener stored on the
 * first call, and later listener arguments are ignored while it is set.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoadUserDetailsPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类    名：LoadUserDetailsModelImpl
 */
class LoadUserDetailsModelImpl : LoadUserDetailsModel {

    var mOnLoadUserDetailsPresenter: LoadUserDetailsPresenter.OnLoadUserDetailsListener? = null

    override fun loadUserDetails(onLoadUserDetailsListener: LoadUserDetailsPresenter.OnLoadUserDetailsListener, accessToken: String, userId: Int) {
        if (mOnLoadUserDetailsPresenter == null) {
            mOnLoadUserDetailsPresenter = onLoadUserDetailsListener
        }
        RetrofitUtils.getRetrofitService()
                .loadUserDetails(accessToken,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mOnLoadUserDetailsPresenter?.loadUserDetailsSuccess(it)
                }, {
                    // Every error, including a lost connection, forwards its raw message, which
                    // may be null.
                    mOnLoadUserDetailsPresenter?.loadUserDetailsFailed(it.message)
                })
    }
}
