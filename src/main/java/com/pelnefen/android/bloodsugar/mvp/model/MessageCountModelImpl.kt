/*
 * Fetches a patient's message count through the shared Retrofit service. It sends the access token
 * with a UserIdDto that wraps the patient id, runs the request on the io scheduler and delivers
 * the result on the main thread. Results go to a listener cached on the first call. Errors are not
 * mapped, so every failure passes the throwable's raw message, which may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.UserIdDto
import com.pelnefen.android.bloodsugar.mvp.presenter.MessageCountPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageCountModelImpl : MessageCountModel{

    var mOnMessageCountListener: MessageCountPresenter.onMessageCountListener? = null

    override fun patientMessageCount(onMessageCountListener: MessageCountPresenter.onMessageCountListener, accessToken: String, patientId: Int) {

        // Only the first listener passed in is kept
        if (this.mOnMessageCountListener == null) {
            this.mOnMessageCountListener = onMessageCountListener
        }

        RetrofitUtils.retrofitService
                .patientMessageCount(accessToken, UserIdDto(patientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    run {
                        // Reports to the stored listener, not this call's parameter.
                        mOnMessageCountListener?.messageCountSuccess(entity)
                    }

                }) { throwable ->

                    mOnMessageCountListener?.messageCountFailed(throwable.message)

                }
    }
}
