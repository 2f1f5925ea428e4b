/*
 * Screen-side callbacks for checking a verification code: success carries a PatientEntity, and
 * failure a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 校验验证码 V 接口
 */
interface CheckIsValidCodeView {
    fun checkIsValidCodeViewSuccess(result: PatientEntity)
    fun checkIsValidCodeViewFailed(message: String?)
}
