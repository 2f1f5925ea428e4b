/*
 * Screen-side callbacks for loading patient details: a LoadPatientEntity on success, otherwise a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity

/**
 * 患者信息 V 接口
 */
interface LoadPatientView {
    fun loadPatientViewSuccess(result: LoadPatientEntity)
    fun loadPatientViewFailed(message: String?)
}
