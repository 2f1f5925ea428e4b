/*
 * Declares only the callback pair for registration: success carries a PatientEntity and failure a
 * nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 注册 P 接口
 */
interface RegistPresenter {
    interface onRegistListener {
        fun registSuccess(result: PatientEntity)
        fun registFailed(message: String?)
    }
}
