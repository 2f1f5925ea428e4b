/*
 * Declares a request that sends a UserInfoDto with an access token to update patient details, and
 * its callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SupplementUserInfoEntity
import com.pelnefen.android.bloodsugar.bean.UserInfoDto

/**
 * 补充资料 P 接口
 */
interface SupplementUserinfoPresenter {
    fun updatePatientInfo(accessToken: String, userInfo: UserInfoDto)

    interface onUpdatePatientInfoListener {
        fun updateInfoSuccess(result: SupplementUserInfoEntity)
        fun updateInfoFailed(message: String?)
    }
}
