/*
 * Declares a request that stores a registration id for a user, and its callbacks; here accessToken
 * is nullable, unlike in the other presenters.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 推送注册 ID P 接口
 */
interface UpdateUserRegistIdPresenter {
    fun updateUserRegistId(accessToken: String?, registrationId: String, userId: Int)

    interface onUpdateUserRegistIdListener {
        fun updateUserRegistIdSuccess(result: CommNoDataEntity)
        fun updateUserRegistIdFailed(message: String?)
    }
}
