/*
 * Submits a password change with the token, user name, new password and hash code as separate
 * arguments, then reports success or the error message to a presenter listener. The request runs
 * on the IO scheduler, and callbacks come back on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.ChangePasswordPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordModelImpl : ChangePasswordModel {
    var mOnChangePasswordListener: ChangePasswordPresenter.onChangePasswordListener? = null

    override fun changePassword(onChangePasswordListener: ChangePasswordPresenter.onChangePasswordListener, accessToken: String, userName: String, newPassword: String, hashCode: String) {
        // The listener is stored only when the field is empty, so the first caller's listener
        // receives all later results.
        if (mOnChangePasswordListener == null) {
            mOnChangePasswordListener = onChangePasswordListener
        }
        RetrofitUtils.retrofitService.changePassword(accessToken, userName, newPassword, hashCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnChangePasswordListener?.changePasswordSuccess(it)
                        },
                        {
                            mOnChangePasswordListener?.changePasswordFailed(it.message)
                        }
                )
    }
}
