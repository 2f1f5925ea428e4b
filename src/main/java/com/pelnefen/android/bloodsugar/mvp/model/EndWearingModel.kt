/*
 * Declares the model call that ends a wearing session, given the device identifiers, patient id
 * and end time.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.EndWearingPresenter

interface EndWearingModel {

    fun endWearing(onEndWearingListener: EndWearingPresenter.onEndWearingListener, accessToken: String, bluetoothMac: String,
                              deviceSn: String, eachMark: String, patientId: Int, endTime: String)

}
