/*
 * Screen-side callbacks for starting wearing: success carries only a CommNoDataEntity, and failure
 * a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 开始佩戴 V 接口
 */
interface StartWearingView {
    fun startWearingViewSuccess(result: CommNoDataEntity)
    fun startWearingViewFailed(message: String?)
}
