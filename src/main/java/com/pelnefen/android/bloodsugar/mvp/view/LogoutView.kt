/*
 * Screen-side callbacks for logout and unregister. The unregister success carries no result, and
 * its failure message is non-null.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 退出登录、注销 V 接口
 */
interface LogoutView {
    fun logoutViewSuccess(result: CommNoDataEntity)
    fun logoutViewFailed(message: String?)
    fun unregisterViewSuccess()
    fun unregisterViewFailed(message: String)
}
