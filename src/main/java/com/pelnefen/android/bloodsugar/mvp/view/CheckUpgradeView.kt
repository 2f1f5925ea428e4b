/*
 * Screen-side callbacks for the upgrade check: a CheckUpgradeEntity on success, otherwise a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CheckUpgradeEntity

/**
 * 检查升级 V 接口
 */
interface CheckUpgradeView {
    fun CheckUpgradeViewSuccess(result: CheckUpgradeEntity)
    fun CheckUpgradeViewFailed(message: String?)
}
