/*
 * Passes the view's username and password to LoginModelImpl, with this presenter as the listener,
 * and relays the resulting LoginWxEntity or failure message to loginView.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity
import com.pelnefen.android.bloodsugar.mvp.model.LoginModel
import com.pelnefen.android.bloodsugar.mvp.model.LoginModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoginView

/**
 * Its own model listener: each answer goes unchanged to loginView.
 */
class LoginPresenterImpl(val loginView: LoginView) : LoginPresenter, LoginPresenter.onLoginListener {

    val loginModel: LoginModel = LoginModelImpl()

    override fun login(username: String, password: String) {
        // The credentials go to the model unchanged; no trimming or empty check happens here.
        loginModel.login(this, username, password)
    }

    override fun loginSuccess(result: LoginWxEntity) {
        loginView.loginViewSuccess(result)
    }

    override fun loginFailed(message: String?) {
        loginView.loginViewFailed(message)
    }
}
