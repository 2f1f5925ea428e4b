/*
 * Screen-side callbacks for the ad list: an AdListEntity on success, or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.AdListEntity

/**
 * 开屏广告 V 接口
 */
interface AdView {
    fun getAdViewSuccess(result: AdListEntity)
    fun getAdViewFailed(message: String?)
}
