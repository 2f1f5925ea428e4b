/*
 * Declares a single help request, identified by access token and patient id, and its success and
 * failure callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 一键求助 P 接口
 */
interface SOSPresenter {
    fun sos(accessToken: String, patientId: Int)

    interface onSOSListener {
        fun sosSuccess(result: CommNoDataEntity)
        fun sosFailed(message: String?)
    }
}
