/*
 * Declares a chat request between a doctor and a patient, with sender and target user names and an
 * Int isSend value. Its listener receives a CommNoDataEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

interface DoChatPresenter{
    fun dochat(accessToken: String, doctorId: Int, fromUser: String, isSend: Int, patientId: Int, targetUser: String)

    interface onDoChatListener{

        fun doChatSuccess(result: CommNoDataEntity)

        fun doChatFailed(message: String?)
    }
}
