/*
 * Sends an upgrade check through the shared Retrofit service and reports the outcome to a
 * presenter listener. The request runs on an IO thread, and its result or error is delivered on
 * the Android main thread. The listener is kept in a field that is set only while it is null, so
 * the first listener passed stays in use for every later call on the same instance.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.CheckUpgradePresenter.onCheckUpgradeListener
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CheckUpgradeModelImpl : CheckUpgradeModel {

    var mOnCheckUpgradeListener: onCheckUpgradeListener? = null

    override fun checkUpgrade(onCheckUpgradeListener: onCheckUpgradeListener, version: String) {
        // auth and client_name are fixed in code, so only version changes from one request to the
        // next.
        var auth: String = "patientMBClient"
        var client_name: Int = 2
        if (this.mOnCheckUpgradeListener == null) {
            this.mOnCheckUpgradeListener = onCheckUpgradeListener
        }
        val retrofitService = RetrofitUtils.retrofitService
        val observable = retrofitService.checkUpgrade(auth, client_name, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                Consumer {
                    if (mOnCheckUpgradeListener != null) {
                        mOnCheckUpgradeListener!!.checkUpgradeSuccess(it)
                    }
                },
                Consumer {
                    // A NoNetworkException is turned into a fixed message; any other error
                    // forwards its own message, which may be null.
                    when (it) {
                        is NoNetworkException -> if (mOnCheckUpgradeListener != null) {
                            mOnCheckUpgradeListener!!.checkUpgradeFailed("似乎已断开与互联网的连接。")
                        }
                        else -> if (mOnCheckUpgradeListener != null) {
                            mOnCheckUpgradeListener!!.checkUpgradeFailed(it.message)
                        }
                    }
                })
    }
}
