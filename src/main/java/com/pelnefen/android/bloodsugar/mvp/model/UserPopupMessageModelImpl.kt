/*
 * Fetches a user's popup message from the server and hands it to a presenter listener. The user id
 * is wrapped in a UserPopupMessageDto request body. The call runs on an IO thread, and the success
 * or failure callback fires on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.UserPopupMessageDto
import com.pelnefen.android.bloodsugar.mvp.presenter.UserPopupMessagePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description：用户页面提示信息 M 具体执行
 */
class UserPopupMessageModelImpl : UserPopupMessageModel {

    var mOnUserPopupMessageListener: UserPopupMessagePresenter.onUserPopupMessageListener? = null

    override fun getUserPopupMessage(mOnUserPopupMessageListener: UserPopupMessagePresenter.onUserPopupMessageListener,
                                     accessToken: String,
                                     userId: Int) {
        // Keeps only the first listener supplied. Later calls notify that listener, not the one
        // passed in.
        if (this.mOnUserPopupMessageListener == null) this.mOnUserPopupMessageListener = mOnUserPopupMessageListener
        val modelOne = RetrofitUtils.getRetrofitService().getUserPopupMessage(accessToken, UserPopupMessageDto(userId))
        var modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // On failure, the throwable's message is forwarded unchanged and may be null.
        modelTwo.subscribe({ this.mOnUserPopupMessageListener?.getUserPopupMessageSuccess(it) }, { this.mOnUserPopupMessageListener?.getUserPopupMessageFailed(it.message) })
    }

}
