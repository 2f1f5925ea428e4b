/*
 * Screen-side callbacks for adding record data: a CommNoDataEntity on success, or a nullable
 * failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 添加记录 V 接口
 */
interface AddRecordDataView {
    fun AddRecordDataSuccess(result: CommNoDataEntity)
    fun AddRecordDataFailed(message: String?)
}
