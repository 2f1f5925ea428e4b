/*
 * Screen-side callbacks for reporting an ad click: success holds a CommNoDataEntity, and failure a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 广告点击 V 接口
 */
interface AdvertClickView {
    fun advertClickViewSuccess(result: CommNoDataEntity)
    fun advertClickViewFailed(message: String?)
}
