/*
 * Declares a login request that takes a username and password, and a listener that returns a
 * LoginWxEntity or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity

/**
 * 登录 P 接口
 */
interface LoginPresenter {
    fun login(username: String, password: String)

    interface onLoginListener {
        fun loginSuccess(result: LoginWxEntity)
        fun loginFailed(message: String?)
    }
}
