/*
 * Screen-side callbacks for login: a LoginWxEntity on success, and a nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity

/**
 * 登录 V 接口
 */
interface LoginView {
    fun loginViewSuccess(result: LoginWxEntity)
    fun loginViewFailed(message: String?)
}
