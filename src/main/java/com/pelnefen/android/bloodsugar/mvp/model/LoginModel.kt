/*
 * Declares the login call, which takes credentials and a presenter listener for the result.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoginPresenter

interface LoginModel {
    fun login(onLoginListener: LoginPresenter.onLoginListener, username: String, password: String)
}
