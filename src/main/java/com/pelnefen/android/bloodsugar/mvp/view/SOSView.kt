/*
 * Screen-side callbacks for the SOS request: SOSViewSuccess receives a CommNoDataEntity, and
 * SOSWearingViewFailed a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 一键求助 V 接口
 */
interface SOSView {
    fun SOSViewSuccess(result: CommNoDataEntity)
    fun SOSWearingViewFailed(message: String?)
}
