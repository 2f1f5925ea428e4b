/*
 * Links an UploadView to an UploadModel. upload hands the token and the part list to the model,
 * with this presenter as the listener. The answer goes to uploadViewSuccess or uploadViewFailed.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UploadEntity
import okhttp3.MultipartBody
import com.pelnefen.android.bloodsugar.mvp.model.UploadModel
import com.pelnefen.android.bloodsugar.mvp.model.UploadModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UploadView

/**
 * Its own model listener: each answer goes unchanged to uploadView.
 */
class UploadPresenterImpl(val uploadView: UploadView) : UploadPresenter, UploadPresenter.onUploadListener {

    val uploadModel: UploadModel = UploadModelImpl()

    override fun upload(accessToken: String, partList: List<MultipartBody.Part>) {
        // The part list is passed as the same reference, so parts built by the caller go to the
        // model with nothing added here; an empty list is forwarded too.
        uploadModel.upload(this, accessToken, partList)
    }

    override fun uploadSuccess(result: UploadEntity) {
        uploadView.uploadViewSuccess(result)
    }

    override fun uploadFailed(message: String?) {
        uploadView.uploadViewFailed(message)
    }
}
