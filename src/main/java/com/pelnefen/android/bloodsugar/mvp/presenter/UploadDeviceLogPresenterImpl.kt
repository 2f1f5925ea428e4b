/*
 * Links an UploadDeviceLogView to an UploadDeviceLogModel. uploadDeviceLog passes the five Strings
 * to the model, with this presenter as the listener. The model's uploadSuccess or uploadFailed
 * answer goes to the view's uploadDeviceLog* methods.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.UploadDeviceLogModel
import com.pelnefen.android.bloodsugar.mvp.model.UploadDeviceLogModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UploadDeviceLogView

/**
 * Its own model listener: each answer goes unchanged to uploadDeviceLogView.
 */
class UploadDeviceLogPresenterImpl(val uploadDeviceLogView: UploadDeviceLogView) : UploadDeviceLogPresenter, UploadDeviceLogPresenter.onUploadDeviceLogListener {

    /**
     * One model per presenter, created at construction.
     */
    val uploadDeviceLogModel: UploadDeviceLogModel = UploadDeviceLogModelImpl()

    override fun uploadDeviceLog(accessToken: String, userId: String, userName: String, tel: String, logUrl: String) {
        // All five arguments are Strings, so their order must match the model's parameters; this
        // includes userId, which is a String here although other presenters use Int ids.
        uploadDeviceLogModel.uploadDeviceLog(this, accessToken, userId, userName, tel, logUrl)
    }

    override fun uploadSuccess(result: CommNoDataEntity) {
        uploadDeviceLogView.uploadDeviceLogSuccess(result)
    }

    override fun uploadFailed(message: String?) {
        uploadDeviceLogView.uploadDeviceLogFailed(message)
    }
}
