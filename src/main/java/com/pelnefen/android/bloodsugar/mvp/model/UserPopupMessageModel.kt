/*
 * Declares the model contract for loading a user's popup message and reporting the result through
 * the presenter's listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UserPopupMessagePresenter

/**
 * Description：用户页面提示信息 M 接口
 */
interface UserPopupMessageModel {

    fun getUserPopupMessage(onUserPopupMessageListener: UserPopupMessagePresenter.onUserPopupMessageListener, accessToken: String,
                            userId: Int)

}
