/*
 * Screen-side callbacks for loading departments: success delivers an ArrayList of
 * DepartmentEntity, and failure a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.DepartmentEntity

/**
 * 科室 V 接口
 */
interface DepartmentView {
    fun departmentViewSuccess(result: ArrayList<DepartmentEntity>)
    fun departmentViewFailed(message: String?)
}
