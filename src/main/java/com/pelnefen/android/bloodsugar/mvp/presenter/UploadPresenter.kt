/*
 * Declares a multipart upload of OkHttp MultipartBody.Part items with an access token, and
 * callbacks carrying an UploadEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UploadEntity
import okhttp3.MultipartBody

/**
 * 图片上传 P 接口
 */
interface UploadPresenter {
    fun upload(accessToken: String, partList: List<MultipartBody.Part>)

    interface onUploadListener {
        fun uploadSuccess(result: UploadEntity)
        fun uploadFailed(message: String?)
    }
}
