/*
 * Posts a chat record built from the caller's fields and passes the server's reply to a presenter
 * listener. The five record fields are packed into a DoChatDto request body and sent with the
 * access token. The call runs on an IO thread, and callbacks arrive on the Android main thread.
 * The listener is stored once, on the first call, and reused afterwards.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.DoChatDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.api.RetrofitService
import com.pelnefen.android.bloodsugar.mvp.presenter.DoChatPresenter.onDoChatListener
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DoChatModelImpl : DoChatModel {
    var mOnDoChatListener: onDoChatListener? = null

    override fun doChat(onDoChatListener: onDoChatListener, accessToken: String, doctorId: Int, fromUser: String, isSend: Int, patientId: Int, targetUser: String) {
        if (this.mOnDoChatListener == null) {
            this.mOnDoChatListener = onDoChatListener
        }

        val retrofitService: RetrofitService = RetrofitUtils.retrofitService
        val observable: Observable<CommNoDataEntity> = retrofitService
                .doChat(accessToken, DoChatDto(doctorId, fromUser, isSend, patientId, targetUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                Consumer {
                    if (mOnDoChatListener != null) {
                        mOnDoChatListener!!.doChatSuccess(it)
                    }
                },
                Consumer {
                    // A NoNetworkException yields a fixed message; other errors pass their own
                    // message, which can be null.
                    when (it) {
                        is NoNetworkException -> if (mOnDoChatListener != null) {
                            mOnDoChatListener!!.doChatFailed("似乎已断开与互联网的连接。")
                        }
                        else -> if (mOnDoChatListener != null) {
                            mOnDoChatListener!!.doChatFailed(it.message)
                        }
                    }
                }
        )
    }
}
