/*
 * Declares a verification-code check for a user name, with no access token, and a listener that
 * receives a PatientEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity

interface CheckIsValidCodePresenter{

    fun checkIsValidCode(userName: String,textVerifyCode: String)

    interface onCheckIsValidCodeListener{

        fun checkIsValidCodeSuccess(result: PatientEntity)

        fun checkIsValidCodeFailed(message: String?)
    }
}
