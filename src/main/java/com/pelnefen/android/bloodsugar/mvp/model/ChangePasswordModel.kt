package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.ChangePasswordPresenter

/**
 * Declares the call that changes a user's password, given a token, user name, new password and
 * hash code.
 */
interface ChangePasswordModel {
    fun changePassword(onChangePasswordListener: ChangePasswordPresenter.onChangePasswordListener,
                       accessToken: String, userName: String, newPassword: String, hashCode: String)
}
