/*
 * Screen-side callbacks for the hxDisconnect request: success carries only a CommNoDataEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 环信下线 V 接口
 */
interface HxDisconnectView {
    fun hxDisconnectViewSuccess(result: CommNoDataEntity)
    fun hxDisconnectViewFailed(message: String?)
}
