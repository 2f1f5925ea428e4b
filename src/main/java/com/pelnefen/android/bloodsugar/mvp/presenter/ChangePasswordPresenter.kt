/*
 * Declares the password-change request, which carries a user name, a new password and a hashCode
 * string. Its listener gets a ChangePasswordEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.ChangePasswordEntity

interface ChangePasswordPresenter{
    fun changePassword(accessToken: String, userName: String, newPassword: String,hashCode:String)

    interface onChangePasswordListener{

        fun changePasswordSuccess(result: ChangePasswordEntity)

        fun changePasswordFailed(message: String?)
    }
}
