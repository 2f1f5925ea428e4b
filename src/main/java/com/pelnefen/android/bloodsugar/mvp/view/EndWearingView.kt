/*
 * Screen-side callbacks for ending wearing: a CommNoDataEntity on success, and a nullable message
 * on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 结束佩戴 V 接口
 */
interface EndWearingView {
    fun endWearingViewSuccess(result: CommNoDataEntity)
    fun endWearingViewFailed(message: String?)
}
