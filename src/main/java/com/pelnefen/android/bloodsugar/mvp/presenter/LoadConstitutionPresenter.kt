/*
 * Declares no request method, only a listener whose success callback takes a CommNoDataEntity and
 * whose failure callback takes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 中医体质评估 P 接口
 */
interface LoadConstitutionPresenter {
    interface OnLoadConstitutionListener {
        fun loadConstitutionSuccess(result: CommNoDataEntity)
        fun loadConstitutionFailed(message: String?)
    }
}
