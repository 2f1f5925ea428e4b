/*
 * Declares the contract for uploading a device log record to the server, identified by a user id,
 * name, phone number and log location.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UploadDeviceLogPresenter

interface UploadDeviceLogModel {
    fun uploadDeviceLog(onUploadListener: UploadDeviceLogPresenter.onUploadDeviceLogListener,
                        accessToken: String,
                        userId: String,
                        userName:String,
                        tel:String,
                        logUrl:String)
}
