/*
 * Performs logout and account unregistration through the shared Retrofit service, running each
 * request on the io scheduler and delivering results on the main thread. Logout reports through a
 * listener cached on its first call. Unregister calls the listener passed to it directly, so each
 * unregister call reports to its own caller. Unregister takes no token parameter and reads the
 * access token from shared preferences instead.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.LogoutDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.LogoutPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LogoutModelImpl : LogoutModel {

    var mOnLogoutListener: LogoutPresenter.onLogoutListener? = null

    override fun logout(onLogoutListener: LogoutPresenter.onLogoutListener, username: Int) {

        // Only the first listener passed in is kept
        if (this.mOnLogoutListener == null) {
            this.mOnLogoutListener = onLogoutListener
        }

        RetrofitUtils.retrofitService
            .gluuLoginOut(LogoutDto(username))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                run {
                    // As in login, the result goes to the stored listener, which may differ from
                    // this call's onLogoutListener.
                    mOnLogoutListener?.logoutSuccess(entity)
                }

            }) { throwable ->
                if (throwable is NoNetworkException) {
                    mOnLogoutListener?.logoutFailed("似乎已断开与互联网的连接。")
                } else {
                    // Unlike login, a timeout is not mapped to its own message, so it falls
                    // through here with the raw message, which may be null.
                    mOnLogoutListener?.logoutFailed(throwable.message)
                }
            }
    }

    override fun unregister(onUnregisterListener: LogoutPresenter.onUnregisterListener) {


        RetrofitUtils.retrofitService
            .unregister(SharePreferUtil.getString("accessToken", "")!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                run {
                    // Success depends on the response code, not just on a response arriving; for
                    // example, a code of 401 goes to unregisterFailed with the server's msg, or
                    // the fixed fallback when msg is null.
                    if (entity.code == 200) {
                        onUnregisterListener.unregisterSuccess()
                    } else {
                        onUnregisterListener.unregisterFailed(entity.msg ?: "注销失败，请联系管理员！")
                    }
                }
            }) { throwable ->
                if (throwable is NoNetworkException) {
                    onUnregisterListener.unregisterFailed("似乎已断开与互联网的连接。")
                } else {
                    // The fallback text is used whenever the error carries no message.
                    onUnregisterListener.unregisterFailed(throwable?.message ?: "注销失败，请联系管理员！")
                }
            }
    }

}
