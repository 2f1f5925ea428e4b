/*
 * Contract for sending a patient's updated user info with an access token and reporting the
 * outcome to a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.mvp.presenter.SupplementUserinfoPresenter

interface SupplementUserinfoModel {
    fun updateUserinfo(onUpdatePatientInfoListener: SupplementUserinfoPresenter.onUpdatePatientInfoListener,
                       accessToken: String, userInfo: UserInfoDto)
}
