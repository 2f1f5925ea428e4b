/*
 * Declares an upload of multipart parts under an access token, with callbacks that return a
 * DocumentEntity list or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DocumentEntity
import okhttp3.MultipartBody

interface DocumentPresenter {


    fun document(accessToken: String,partList: List<MultipartBody.Part>)

    interface onDocumentListener {

        fun documentSuccess(result: ArrayList<DocumentEntity>)

        fun documentFailed(message: String?)

    }
}
