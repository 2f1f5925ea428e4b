/*
 * Requests a verification message for a phone number by wrapping the number and verificationType
 * in a SendMsgDto and posting it on an IO thread. The result comes back on the main thread to the
 * first listener ever supplied.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.SendMsgDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendMessageModelImpl : SendMessageModel{
    var mOnSendMessageListener: SendMessagePresenter.onSendMessageListener? = null
    override fun sendMessage(
        onSendMessageListener: SendMessagePresenter.onSendMessageListener,
        phoneNumber: String,
        verificationType: Int
    ) {
        // Only the first listener is stored, so a second sendMessage call with a new listener
        // still notifies the old one.
        if(mOnSendMessageListener == null){
            mOnSendMessageListener = onSendMessageListener
        }
        RetrofitUtils.getRetrofitService().sendmessage(
            SendMsgDto(
            phoneNumber = phoneNumber,
            verificationType = verificationType
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).run {
                subscribe({
                    mOnSendMessageListener?.sendmessageSuccess(it)
                }, {
                          // A NoNetworkException maps to the fixed offline text, and any other
                          // error uses the throwable's message.
                          if (it is NoNetworkException) {
                              mOnSendMessageListener?.sendmessageFailed("似乎已断开与互联网的连接。")
                          } else {
                              mOnSendMessageListener?.sendmessageFailed(it.message)
                          }
                })
            }

    }
}
