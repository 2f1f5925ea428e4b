/*
 * Declares no request method, only a listener with a CommNoDataEntity success callback and a
 * nullable-message failure callback.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 已绑定医生信息 P 接口
 */
interface FetchBindDoctorInfoPresenter {
    interface onFetchBindDoctorInfoListener {
        fun onFetchBindDoctorInfoSuccess(result: CommNoDataEntity)
        fun onFetchBindDoctorInfoFailed(message: String?)
    }
}
