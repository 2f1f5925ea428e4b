/*
 * Sends a multipart upload, with a URL-encoded appId data parameter, through the shared Retrofit
 * service. The call runs on an IO thread, and its result reaches the stored listener on the
 * Android main thread as either the server response or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder

import okhttp3.MultipartBody

class UploadModelImpl : UploadModel {

    var mOnUploadListener: UploadPresenter.onUploadListener? = null

    override fun upload(mOnUploadListener: UploadPresenter.onUploadListener, accessToken: String, partList: List<MultipartBody.Part>) {
        // Only the first listener passed is kept. Later calls report to that same listener, even
        // if they pass a different one.
        if (this.mOnUploadListener == null) this.mOnUploadListener = mOnUploadListener

        // 上传附带的 appId 参数需 URL 编码
        val data = URLEncoder.encode("{ \"appId\": \"letosaas-gluu\" }")

        val modelOne = RetrofitUtils.getRetrofitService().upload(accessToken, data, partList)
        var modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        modelTwo.subscribe({ this.mOnUploadListener?.uploadSuccess(it) },
                {
                    // A NoNetworkException becomes a fixed no-connection message. Any other error
                    // passes on its own message, which may be null.
                    if (it is NoNetworkException) {
                        this.mOnUploadListener?.uploadFailed("似乎已断开与互联网的连接。")
                    } else {
                        this.mOnUploadListener?.uploadFailed(it.message)
                    }
                })

    }

}
