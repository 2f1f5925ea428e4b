/*
 * Screen-side callbacks for binding a phone number. Success returns a LoginWxEntity, the same type
 * that LoginView receives.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity

/**
 * 绑定手机号 V 接口
 */
interface BindPhoneView {
    fun bindPhoneViewSuccess(result: LoginWxEntity)
    fun bindPhoneViewFailed(message: String?)
}
