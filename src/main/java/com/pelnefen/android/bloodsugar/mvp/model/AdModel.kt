/*
 * Declares the contract for requesting an ad for a location and reporting through a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AdPresenter

interface AdModel {
    fun getAd(onAdListener: AdPresenter.onAdListener, advertLocation: Int)
}
