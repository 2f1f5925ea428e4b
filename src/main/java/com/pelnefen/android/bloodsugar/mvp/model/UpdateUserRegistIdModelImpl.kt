/*
 * Sends a user's registration id to the server, wrapped together with the user id in a request
 * body object, and reports back to a presenter listener. The work runs on the io scheduler, and
 * results arrive on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.UpdateUserRegistIdDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserRegistIdPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateUserRegistIdModelImpl: UpdateUserRegistIdModel {
    var mOnUpdateUserRegistIdListener: UpdateUserRegistIdPresenter.onUpdateUserRegistIdListener? = null
    override fun updateUserRegistId(onUpdateUserRegistIdListener: UpdateUserRegistIdPresenter.onUpdateUserRegistIdListener,
                                    accessToken: String?, registrationId: String, userId: Int) {
        // The first listener passed is kept for the life of this instance; listeners passed by
        // later calls are ignored.
        if (this.mOnUpdateUserRegistIdListener == null){
            this.mOnUpdateUserRegistIdListener = onUpdateUserRegistIdListener
        }
        RetrofitUtils.getRetrofitService().updateUserRegistId(accessToken,
            UpdateUserRegistIdDto(registrationId, userId)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            mOnUpdateUserRegistIdListener?.updateUserRegistIdSuccess(it)
        }, {
            // A missing network is reported with a fixed user-facing message instead of the
            // exception's own message, which is used for every other error.
            if(it is NoNetworkException){
                mOnUpdateUserRegistIdListener?.updateUserRegistIdFailed("似乎已断开与互联网的连接。")
            }else{
                mOnUpdateUserRegistIdListener?.updateUserRegistIdFailed(it.message)
            }
        })
    }
}
