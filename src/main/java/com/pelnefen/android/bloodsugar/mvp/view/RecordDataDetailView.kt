/*
 * Screen-side callbacks for fetching record detail: a RecordDataDetailEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.RecordDataDetailEntity

/**
 * 记录详情 V 接口
 */
interface RecordDataDetailView {
    fun getRecordDataDetailSuccess(result: RecordDataDetailEntity)
    fun getRecordDataDetailFailed(message: String?)
}
