/*
 * Screen-side callbacks for the upload request: an UploadEntity on success, otherwise a nullable
 * message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.UploadEntity

/**
 * 图片上传 V 接口
 */
interface UploadView {
    fun uploadViewSuccess(result: UploadEntity)
    fun uploadViewFailed(message: String?)
}
