package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.BindPhonePresenter

/**
 * Declares one call that binds a phone number using an openid and a verification code, and reports
 * through a listener.
 */
interface BindPhoneModel {
    fun bindPhone(onBindPhoneListener: BindPhonePresenter.onBindPhoneListener, accessToken: String,
                  mobileNumber: String, openid: String, verifyCode: String)
}
