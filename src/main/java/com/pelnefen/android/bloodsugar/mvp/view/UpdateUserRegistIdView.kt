/*
 * Screen-side callbacks for sending the push registration id: success carries only a
 * CommNoDataEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 推送注册 ID V 接口
 */
interface UpdateUserRegistIdView {
    fun UpdateUserRegistIdSuccess(result: CommNoDataEntity)
    fun UpdateUserRegistIdFailed(message: String?)
}
