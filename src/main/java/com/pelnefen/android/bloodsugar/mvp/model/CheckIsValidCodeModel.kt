package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.CheckIsValidCodePresenter

/**
 * Declares the check of a text verification code for a user name. It takes no access token.
 */
interface CheckIsValidCodeModel {
    fun checkIsValidCode(onCheckIsValidCodeListener: CheckIsValidCodePresenter.onCheckIsValidCodeListener, userName: String, textVerifyCode: String)
}
