/*
 * Contract for posting a chat record between a doctor and a patient, with sender, target and a
 * send flag.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DoChatPresenter.onDoChatListener

interface DoChatModel {
    fun doChat(onDoChatListener: onDoChatListener, accessToken: String, doctorId: Int, fromUser: String, isSend: Int, patientId: Int, targetUser: String)
}
