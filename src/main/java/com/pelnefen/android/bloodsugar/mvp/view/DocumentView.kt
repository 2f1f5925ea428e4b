/*
 * Screen-side callbacks for the document request: success delivers an ArrayList of DocumentEntity,
 * and failure a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.DocumentEntity

/**
 * 文件上传 V 接口
 */
interface DocumentView {
    fun documentViewSuccess(result: ArrayList<DocumentEntity>)
    fun documentViewFailed(message: String?)
}
