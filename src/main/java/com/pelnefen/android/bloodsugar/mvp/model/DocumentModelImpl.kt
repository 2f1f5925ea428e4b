/*
 * Uploads a list of multipart parts with an access token through the shared Retrofit service and
 * reports the result to a presenter listener. The request runs on the IO scheduler, and both
 * callbacks run on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DocumentPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class DocumentModelImpl : DocumentModel {

    /**
     * Set only by the first document call, so later calls keep reporting to that first listener.
     */
    var mOnDocumentPresenter: DocumentPresenter.onDocumentListener? = null

    override fun document(onDocumentListener: DocumentPresenter.onDocumentListener, accessToken: String, partList: List<MultipartBody.Part>) {
        if (mOnDocumentPresenter == null)
            mOnDocumentPresenter = onDocumentListener

        val call = RetrofitUtils.getRetrofitService()
                .documentUpload(accessToken, partList)

        val observable = call.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { mOnDocumentPresenter?.documentSuccess(it) },
                { mOnDocumentPresenter?.documentFailed(it.message) }
        )
    }

}
