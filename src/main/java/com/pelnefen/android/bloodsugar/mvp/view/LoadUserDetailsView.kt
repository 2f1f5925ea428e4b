/*
 * Screen-side callbacks for loading user details. Success returns an UpdateUserWithAvatarEntity,
 * the same type that UpdateUserDetailsView receives.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity

/**
 * 用户信息 V 接口
 */
interface LoadUserDetailsView {
    fun loadUserDetailsViewSuccess(result: UpdateUserWithAvatarEntity)
    fun loadUserDetailsViewFailed(message: String?)
}
