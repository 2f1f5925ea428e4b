/*
 * Connects AdView to AdModelImpl. getAd passes the requested location to this presenter's own
 * AdModelImpl, together with this instance as the listener. The view hears back only through the
 * two callbacks the model later invokes.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AdListEntity
import com.pelnefen.android.bloodsugar.mvp.model.AdModel
import com.pelnefen.android.bloodsugar.mvp.model.AdModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AdView

/**
 * Its own model listener: each answer goes unchanged to adView.
 */
class AdPresenterImpl(val adView: AdView) : AdPresenter, AdPresenter.onAdListener {

    val adModel: AdModel = AdModelImpl()

    override fun getAd(advertLocation: Int) {
        adModel.getAd(this, advertLocation)
    }

    override fun getAdSuccess(result: AdListEntity) {
        adView.getAdViewSuccess(result)
    }

    override fun getAdFailed(message: String?) {
        adView.getAdViewFailed(message)
    }
}
