/*
 * Screen-side callbacks for the doctorList request: a DoctorListEntity, the same type
 * AddDoctorListView receives, or a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity

/**
 * 已关联医生列表 V 接口
 */
interface DoctorListView {
    fun doctorListViewSuccess(result: DoctorListEntity)
    fun doctorListViewFailed(message: String?)
}
