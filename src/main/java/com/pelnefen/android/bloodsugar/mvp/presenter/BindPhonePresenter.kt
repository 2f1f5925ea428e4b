/*
 * Declares the phone-binding request and the listener that receives a LoginWxEntity or a failure
 * message. The request takes a mobile number, an openid and a verification code.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity

interface BindPhonePresenter{
    fun bindPhone(accessToken: String, mobileNumber: String, openid: String,verifyCode: String)

    interface onBindPhoneListener{

        fun bindPhoneSuccess(result: LoginWxEntity)

        fun bindPhoneFailed(message: String?)
    }
}
