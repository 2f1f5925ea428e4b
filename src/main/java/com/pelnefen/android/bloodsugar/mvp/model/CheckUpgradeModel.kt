/*
 * Contract for asking the server whether an upgrade exists for a given version.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.CheckUpgradePresenter.onCheckUpgradeListener

interface CheckUpgradeModel {
    fun checkUpgrade(onCheckUpgradeListener: onCheckUpgradeListener, version: String)
}
