/*
 * Screen-side callbacks for adding a guardian: success returns a PatientEntity, and failure a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 添加监护人 V 接口
 */
interface AddGuardianView {
    fun addGuardianViewSuccess(result: PatientEntity)
    fun addGuardianViewFailed(message: String?)
}
