/*
 * Screen-side callbacks for the lastPatientSg request: a LastPatientSgEntity on success, and a
 * nullable message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.LastPatientSgEntity

/**
 * 最后一次佩戴与血糖 V 接口
 */
interface LastPatientSgView {
    fun lastPatientSgViewSuccess(result: LastPatientSgEntity)
    fun lastPatientSgViewFailed(message: String?)
}
