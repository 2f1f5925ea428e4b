/*
 * Presenter contract for the splash ad. getAd takes an advert location, and onAdListener receives
 * either the ad list or a failure message that may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AdListEntity

/**
 * 开屏广告 P 接口
 */
interface AdPresenter {
    fun getAd(advertLocation: Int)

    interface onAdListener {
        fun getAdSuccess(result: AdListEntity)
        fun getAdFailed(message: String?)
    }
}
