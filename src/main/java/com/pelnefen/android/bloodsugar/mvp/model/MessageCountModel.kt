/*
 * Declares a message-count request for a patient, given an access token and patient id.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.MessageCountPresenter

interface MessageCountModel {
    fun patientMessageCount(onMessageCountListener: MessageCountPresenter.onMessageCountListener, accessToken: String, patientId: Int)
}
