/*
 * Declares sending a verification message to a phone number with a given verification type.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.SendMessagePresenter

interface SendMessageModel {
    fun sendMessage(onSendMessageListener: SendMessagePresenter.onSendMessageListener, phoneNumber:String, verificationType:Int)
}
