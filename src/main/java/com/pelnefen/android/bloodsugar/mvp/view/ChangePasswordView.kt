/*
 * Screen-side callbacks for changing the password: a ChangePasswordEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.ChangePasswordEntity

/**
 * 修改密码 V 接口
 */
interface ChangePasswordView {
    fun ChangePasswordViewSuccess(result: ChangePasswordEntity)
    fun ChangePasswordViewFailed(message: String?)
}
