/*
 * Declares the three wearing-times requests a presenter can start: a paged list, a delete by
 * monitor ids, and a patient's wearing times, each reporting through the given listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenter

interface WearingTimesModel {

    fun loadPrivateEquipmentPatientlistWearingTimesTOios(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, patientId: Int, pageNumber: Int, pageSize: Int)

    fun DeleteWearingHourMonitor(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, wearingHourMonitorIds: ArrayList<Int>)

    fun wearingTimes(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, patientId: Int)

}
