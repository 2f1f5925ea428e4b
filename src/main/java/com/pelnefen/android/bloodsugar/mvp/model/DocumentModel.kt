/*
 * Contract for uploading a document as a list of multipart parts together with an access token.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DocumentPresenter.onDocumentListener

import okhttp3.MultipartBody

interface DocumentModel {
    fun document(onDocumentListener: onDocumentListener, accessToken: String, partList: List<MultipartBody.Part>)
}
