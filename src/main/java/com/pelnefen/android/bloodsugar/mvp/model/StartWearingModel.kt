/*
 * Declares the start-wearing request for a patient, taking bluetoothMac, deviceSn, eachMark and a
 * startTime string, with results sent to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.StartWearingPresenter

interface StartWearingModel {
    fun startWearing(
        onStartWearingListener: StartWearingPresenter.onStartWearingListener,
        accessToken: String,
        bluetoothMac: String,
        deviceSn: String,
        eachMark: String,
        patientId: Int,
        startTime: String
    )
}
