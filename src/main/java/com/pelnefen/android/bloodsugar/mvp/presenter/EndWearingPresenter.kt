/*
 * Declares the EndWearing request, taking a token, bluetoothMac, deviceSn, eachMark, patientId and
 * endTime, and a listener that reports a result or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 结束佩戴 P 接口
 */
interface EndWearingPresenter {
    fun EndWearing(accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, endTime: String)

    interface onEndWearingListener {
        fun endWearingSuccess(result: CommNoDataEntity)
        fun endWearingFailed(message: String?)
    }
}
