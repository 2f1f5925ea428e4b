/*
 * Declares the one-click SOS request for a patient, with results reported through an SOS listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.SOSPresenter

interface SOSModel {
    fun sos(
        onSOSListener: SOSPresenter.onSOSListener,
        accessToken: String,
        patientId: Int
    )
}
