/*
 * Screen-side callbacks for submitting supplementary user info: a SupplementUserInfoEntity, or a
 * nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.SupplementUserInfoEntity

/**
 * 补充资料 V 接口
 */
interface SupplementUserInfoView {
    fun supplementUserInfoSuccess(result: SupplementUserInfoEntity)
    fun supplementUserInfoFailed(message: String?)
}
