/*
 * Passes a document request, made of an access token and a list of multipart body parts, to
 * DocumentModelImpl and returns the model's reply to documentView. The presenter registers itself
 * as the listener, so the result list or the nullable failure message reaches the view through the
 * callbacks below.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DocumentEntity
import okhttp3.MultipartBody
import com.pelnefen.android.bloodsugar.mvp.model.DocumentModel
import com.pelnefen.android.bloodsugar.mvp.model.DocumentModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.DocumentView

/**
 * Its own model listener: each answer goes unchanged to documentView.
 */
class DocumentPresenterImpl(val documentView: DocumentView) : DocumentPresenter, DocumentPresenter.onDocumentListener {

    val documentModel: DocumentModel = DocumentModelImpl()

    override fun document(accessToken: String, partList: List<MultipartBody.Part>) {
        // The part list is passed on as the same object, without being read here; an empty list is
        // forwarded too.
        documentModel.document(this, accessToken, partList)
    }

    override fun documentSuccess(result: ArrayList<DocumentEntity>) {
        documentView.documentViewSuccess(result)
    }

    override fun documentFailed(message: String?) {
        documentView.documentViewFailed(message)
    }
}
