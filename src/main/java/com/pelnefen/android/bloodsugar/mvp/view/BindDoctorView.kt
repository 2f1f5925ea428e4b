/*
 * Screen-side callbacks for two requests, binding a doctor and deleting a doctor relation. Each
 * has a CommNoDataEntity success and a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 绑定/解绑医生 V 接口
 */
interface BindDoctorView {
    fun bindDoctorViewSuccess(result: CommNoDataEntity)
    fun bindDoctorViewFailed(message: String?)
    fun delDoctorRelationViewSuccess(result: CommNoDataEntity)
    fun delDoctorRelationViewFailed(message: String?)
}
