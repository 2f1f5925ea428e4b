/*
 * Sends a login request built from the username and password through the shared Retrofit service
 * and reports the result to a presenter listener. The request runs on the RxJava io scheduler, and
 * its results arrive on the Android main thread, so listener callbacks may update the UI. The
 * listener is stored in a field on the first call and reused by later calls.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.LoginDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.LoginPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException

class LoginModelImpl : LoginModel {

    /**
     * Every callback reads this field, not the method parameter, so results go to the listener
     * stored by the first login call on this instance.
     */
    var mOnLoginListener: LoginPresenter.onLoginListener? = null

    override fun login(onLoginListener: LoginPresenter.onLoginListener, username: String, password: String) {

        // Only the first listener passed in is kept
        if (this.mOnLoginListener == null) {
            this.mOnLoginListener = onLoginListener
        }

        RetrofitUtils.retrofitService
            .login(LoginDto(username, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                run {
                    // The emitted entity is passed on unchanged.
                    mOnLoginListener?.loginSuccess(entity)
                }
            }) { throwable ->
                if (throwable is NoNetworkException) {
                    // Only no-network and timeout errors get fixed messages; any other throwable
                    // passes its own message, which may be null.
                    mOnLoginListener?.loginFailed("似乎已断开与互联网的连接。")
                } else if (throwable is SocketTimeoutException) {
                    mOnLoginListener?.loginFailed("请求超时，请重试！")
                } else {
                    mOnLoginListener?.loginFailed(throwable.message)
                }
            }
    }
}
