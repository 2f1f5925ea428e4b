/*
 * Screen-side callbacks for three requests. Loading wearing times returns a WearingTimesEntity.
 * DeleteWearingHourMonitor returns a SendMessageEntity. The
 * loadPrivateEquipmentPatientlistWearingTimesTOios call returns a WearingTimesEntityNew. Each
 * failure passes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.SendMessageEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew

/**
 * 佩戴记录 V 接口
 */
interface WearingTimesView {
    fun wearingTimesViewSuccess(result: WearingTimesEntity)
    fun wearingTimesViewFailed(message: String?)
    fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity)
    fun DeleteWearingHourMonitorFailed(message: String?)
    fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew)
    fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?)
}
