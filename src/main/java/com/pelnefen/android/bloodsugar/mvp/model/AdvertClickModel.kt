/*
 * Contract for reporting a click on an advert identified by id.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AdvertClickPresenter

interface AdvertClickModel {
    fun advertClick(onAdvertClickListener: AdvertClickPresenter.onAdvertClickListener, accountUuid: String?,advertId:Int,deviceInfo:String)
}
