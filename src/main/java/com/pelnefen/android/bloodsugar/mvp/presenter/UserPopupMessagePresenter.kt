/*
 * Declares a request that fetches popup messages for a user, and the callbacks that carry a
 * UserPopupMessageEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UserPopupMessageEntity

/**
 * 用户页面提示信息 P 接口
 */
interface UserPopupMessagePresenter {
    fun getUserPopupMessage(accessToken: String, userId: Int)

    interface onUserPopupMessageListener {
        fun getUserPopupMessageSuccess(result: UserPopupMessageEntity)
        fun getUserPopupMessageFailed(message: String?)
    }
}
