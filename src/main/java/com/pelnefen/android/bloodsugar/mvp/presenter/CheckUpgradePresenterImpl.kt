/*
 * Passes a version string to CheckUpgradeModel with this presenter as the listener. The returned
 * CheckUpgradeEntity or failure message goes to CheckUpgradeViewSuccess or CheckUpgradeViewFailed
 * on the view. The model is created once for each presenter, and no token or user data is sent.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CheckUpgradeEntity
import com.pelnefen.android.bloodsugar.mvp.model.CheckUpgradeModel
import com.pelnefen.android.bloodsugar.mvp.model.CheckUpgradeModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.CheckUpgradeView

class CheckUpgradePresenterImpl(val checkUpgradeView: CheckUpgradeView):CheckUpgradePresenter,CheckUpgradePresenter.onCheckUpgradeListener{
    val checkUpgradeModel: CheckUpgradeModel = CheckUpgradeModelImpl()

    override fun checkUpgrade(version: String) {
        checkUpgradeModel.checkUpgrade(this,version)
    }

    override fun checkUpgradeSuccess(result: CheckUpgradeEntity) {
        checkUpgradeView.CheckUpgradeViewSuccess(result)
    }

    override fun checkUpgradeFailed(message: String?) {
        checkUpgradeView.CheckUpgradeViewFailed(message)
    }
}
