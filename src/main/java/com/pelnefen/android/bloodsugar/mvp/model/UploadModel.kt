/*
 * Declares the contract for uploading a list of multipart parts with an access token, reporting
 * the outcome through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter

import okhttp3.MultipartBody

interface UploadModel {
    fun upload(onUploadListener: UploadPresenter.onUploadListener, accessToken: String, partList: List<MultipartBody.Part>)
}
