/*
 * Declares a request that reports a device log by URL along with user id, name and phone, and its
 * callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 上传设备日志 P 接口
 */
interface UploadDeviceLogPresenter {
    fun uploadDeviceLog(accessToken: String, userId: String, userName: String, tel: String, logUrl: String)

    interface onUploadDeviceLogListener {
        fun uploadSuccess(result: CommNoDataEntity)
        fun uploadFailed(message: String?)
    }
}
