/*
 * Screen-side callbacks for adding a doctor: success carries only a CommNoDataEntity, and failure
 * a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 添加医生 V 接口
 */
interface AddDoctorView {
    fun addDoctorViewSuccess(result: CommNoDataEntity)
    fun addDoctorViewFailed(message: String?)
}
