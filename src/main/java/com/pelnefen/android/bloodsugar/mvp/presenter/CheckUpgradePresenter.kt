/*
 * Declares an upgrade check based only on a version string, and the listener that receives a
 * CheckUpgradeEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CheckUpgradeEntity

interface CheckUpgradePresenter{
    fun checkUpgrade(version: String)


    interface onCheckUpgradeListener{

        fun checkUpgradeSuccess(result: CheckUpgradeEntity)

        fun checkUpgradeFailed(message: String?)
    }
}
