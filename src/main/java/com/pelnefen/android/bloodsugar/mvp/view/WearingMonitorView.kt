/*
 * Screen-side callbacks to which WearingMonitorPresenterImpl forwards the WearMonitorEntity result
 * or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.WearMonitorEntity

/**
 * 是否在其他手机佩戴 V 接口
 */
interface WearingMonitorView {
    fun getOtherWearingViewSuccess(result: WearMonitorEntity)
    fun getOtherWearingViewFailed(message: String?)
}
