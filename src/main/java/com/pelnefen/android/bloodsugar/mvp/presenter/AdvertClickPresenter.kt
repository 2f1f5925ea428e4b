/*
 * Declares the advertClick request, with a nullable account id, and a listener whose success
 * callback takes a result entity and whose failure callback takes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 广告点击 P 接口
 */
interface AdvertClickPresenter {
    fun advertClick(accountUuid: String?, advertId: Int, deviceInfo: String)

    interface onAdvertClickListener {
        fun advertClickSuccess(result: CommNoDataEntity)
        fun advertClickFailed(message: String?)
    }
}
