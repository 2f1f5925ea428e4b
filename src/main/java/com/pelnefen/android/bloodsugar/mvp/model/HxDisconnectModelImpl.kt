/*
 * Asks the server to disconnect an IM user and hands the result to a presenter listener. The
 * request runs on the RxJava IO scheduler, and both outcomes arrive on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.HxDisconnectPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类    名：HxDisconnectModelImpl
 */
class HxDisconnectModelImpl : HxDisconnectModel {

    var mOnDisconnectIMUserListener: HxDisconnectPresenter.onDisconnectIMUserListener? = null

    override fun disconnectIMUser(onDisconnectIMUserListener: HxDisconnectPresenter.onDisconnectIMUserListener, accessToken: String, userName: String) {
        // Only a still-null field takes the argument, so later calls keep reporting to the first
        // listener.
        if (mOnDisconnectIMUserListener == null) {
            mOnDisconnectIMUserListener = onDisconnectIMUserListener
        }
        RetrofitUtils.getRetrofitService()
                .disconnectIMUser(accessToken, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mOnDisconnectIMUserListener?.hxDisconnectSuccess(it)
                }, {
                    // No-connection errors become a fixed message, and other errors forward their
                    // own message, which may be null.
                    if (it is NoNetworkException) {
                        mOnDisconnectIMUserListener?.hxDisconnectFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnDisconnectIMUserListener?.hxDisconnectFailed(it.message)
                    }
                })
    }
}
