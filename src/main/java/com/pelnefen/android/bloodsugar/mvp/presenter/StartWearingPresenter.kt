/*
 * Declares a request that starts wearing a device, sent with a Bluetooth MAC, serial, eachMark,
 * patient id and start time, and its callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 开始佩戴 P 接口
 */
interface StartWearingPresenter {
    fun startWearing(accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, startTime: String)

    interface onStartWearingListener {
        fun startWearingSuccess(result: CommNoDataEntity)
        fun startWearingFailed(message: String?)
    }
}
