/*
 * Screen-side callbacks for fetching the user popup message: a UserPopupMessageEntity on success,
 * and a nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.UserPopupMessageEntity

/**
 * 用户页面提示信息 V 接口
 */
interface UserPopupMessageView {
    fun getUserPopupMesaageViewSuccess(result: UserPopupMessageEntity)
    fun getUserPopupMesaageViewFailed(message: String?)
}
