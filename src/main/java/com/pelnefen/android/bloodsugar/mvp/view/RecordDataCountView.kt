/*
 * Screen-side callbacks for the recordDataCount request: a RecordDataCountEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.RecordDataCountEntity

/**
 * 记录数量 V 接口
 */
interface RecordDataCountView {
    fun recordDataCountViewSuccess(result: RecordDataCountEntity)
    fun recordDataCountViewFailed(message: String?)
}
