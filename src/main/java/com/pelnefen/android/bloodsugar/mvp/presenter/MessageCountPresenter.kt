/*
 * Declares patientMessageCount, which takes a token and a patient id, and a listener that returns
 * a MessageCountEntity or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.MessageCountEntity

/**
 * 未读消息数 P 接口
 */
interface MessageCountPresenter {
    fun patientMessageCount(accessToken: String, patientId: Int)

    interface onMessageCountListener {
        fun messageCountSuccess(result: MessageCountEntity)
        fun messageCountFailed(message: String?)
    }
}
