/*
 * Declares the call that loads a user's details by user ID and reports to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoadUserDetailsPresenter

interface LoadUserDetailsModel {
    /**
     * 获取用户信息
     * @param userId 用户ID
     */
    fun loadUserDetails(onLoadUserDetailsListener: LoadUserDetailsPresenter.OnLoadUserDetailsListener, accessToken: String, userId: Int)
}
