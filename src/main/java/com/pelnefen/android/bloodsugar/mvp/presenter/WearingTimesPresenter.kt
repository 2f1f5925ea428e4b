/*
 * Declares three requests for a patient's wearing records: list them, delete several by id, and
 * fetch a paged list. Each is paired with a success and a failure callback in
 * onWearingTimesListener.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SendMessageEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew

interface WearingTimesPresenter {

    fun wearingTimes(accessToken: String, patientId: Int)

    fun DeleteWearingHourMonitor(accessToken: String, wearingHourMonitorIds: ArrayList<Int>)

    /**
     * Returns a WearingTimesEntityNew rather than the WearingTimesEntity of wearingTimes, and
     * takes pageNumber and pageSize for paging.
     */
    fun loadPrivateEquipmentPatientlistWearingTimesTOios (accessToken: String, patientId: Int, pageNumber: Int, pageSize: Int);

    interface onWearingTimesListener {

        fun wearingTimesSuccess(result: WearingTimesEntity)

        fun wearingTimesFailed(message: String?)

        fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity)

        fun DeleteWearingHourMonitorFailed(message: String?)


        fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew)

        fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?)

    }
}
