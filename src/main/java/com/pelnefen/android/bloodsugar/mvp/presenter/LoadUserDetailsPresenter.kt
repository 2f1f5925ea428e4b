/*
 * Declares loadUserDetails, which takes a token and a userId. Its listener's success callback
 * returns an UpdateUserWithAvatarEntity, and its failure callback returns a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity

/**
 * 用户信息 P 接口
 */
interface LoadUserDetailsPresenter {
    fun loadUserDetails(accessToken: String, userId: Int)

    interface OnLoadUserDetailsListener {
        fun loadUserDetailsSuccess(result: UpdateUserWithAvatarEntity)
        fun loadUserDetailsFailed(message: String?)
    }
}
