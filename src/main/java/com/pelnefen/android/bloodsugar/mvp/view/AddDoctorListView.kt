/*
 * Screen-side callbacks for the addDoctorList request: a DoctorListEntity, or a nullable failure
 * message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity

/**
 * 可添加医生列表 V 接口
 */
interface AddDoctorListView {
    fun addDoctorListViewSuccess(result: DoctorListEntity)
    fun addDoctorListViewFailed(message: String?)
}
