/*
 * Declares logout, whose parameter named username is an Int, and an unregister call with no
 * arguments. Each has its own listener interface; unregister success carries no value, and
 * unregister failure needs a non-null message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 退出登录、注销 P 接口
 */
interface LogoutPresenter {
    fun logout(username: Int)
    fun unregister()

    interface onLogoutListener {
        fun logoutSuccess(result: CommNoDataEntity)
        fun logoutFailed(message: String?)
    }

    interface onUnregisterListener {
        fun unregisterSuccess()
        fun unregisterFailed(message: String)
    }
}
