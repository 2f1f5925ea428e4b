/*
 * Declares the getOtherWearing request, which takes an access token, a notPatientId and a
 * deviceSn, and the listener that receives a WearMonitorEntity or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.WearMonitorEntity

/**
 * 是否在其他手机佩戴 P 接口
 */
interface WearingMonitorPresenter {
    fun getOtherWearing(accessToken: String, notPatientId: Int, deviceSn: String)

    interface onGetOtherWearingListener {
        fun getOtherWearingSuccess(result: WearMonitorEntity)
        fun getOtherWearingFailed(message: String?)
    }
}
