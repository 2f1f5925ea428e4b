/*
 * Passes a view's advertClick call on to AdvertClickModelImpl and sends the model's outcome back
 * to advertClickView. The presenter also acts as the model's listener, so control goes from the
 * view to the model, back to the listener methods here, and then to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.AdvertClickModel
import com.pelnefen.android.bloodsugar.mvp.model.AdvertClickModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AdvertClickView

/**
 * Its own model listener: each answer goes unchanged to advertClickView.
 */
class AdvertClickPresenterImpl(val advertClickView: AdvertClickView) : AdvertClickPresenter, AdvertClickPresenter.onAdvertClickListener {

    /**
     * A new AdvertClickModelImpl is built for each presenter instance.
     */
    val advertClickModel: AdvertClickModel = AdvertClickModelImpl()

    override fun advertClick(accountUuid: String?, advertId: Int, deviceInfo: String) {
        // This presenter is the first argument, as the listener; a null accountUuid is passed on
        // as it is.
        advertClickModel.advertClick(this, accountUuid, advertId, deviceInfo)
    }

    override fun advertClickSuccess(result: CommNoDataEntity) {
        advertClickView.advertClickViewSuccess(result)
    }

    override fun advertClickFailed(message: String?) {
        advertClickView.advertClickViewFailed(message)
    }
}
