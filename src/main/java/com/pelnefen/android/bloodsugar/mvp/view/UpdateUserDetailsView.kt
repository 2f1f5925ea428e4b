/*
 * Screen-side callbacks for updating user details: an UpdateUserWithAvatarEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity

/**
 * 修改用户信息 V 接口
 */
interface UpdateUserDetailsView {
    fun updateUserDetailsSuccess(entity: UpdateUserWithAvatarEntity)
    fun updateUserDetailsFailed(message: String?)
}
