/*
 * Screen-side callbacks for uploading the device log: a CommNoDataEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 上传设备日志 V 接口
 */
interface UploadDeviceLogView {
    fun uploadDeviceLogSuccess(result: CommNoDataEntity)
    fun uploadDeviceLogFailed(message: String?)
}
