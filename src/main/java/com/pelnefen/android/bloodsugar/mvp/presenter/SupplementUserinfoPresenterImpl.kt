/*
 * Links a SupplementUserInfoView to a SupplementUserinfoModel. updatePatientInfo hands the token
 * and the whole UserInfoDto to the model, with this presenter as the listener. The outcome goes to
 * the view's supplementUserInfo callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.SupplementUserInfoEntity
import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.mvp.model.SupplementUserinfoModel
import com.pelnefen.android.bloodsugar.mvp.model.SupplementUserinfoModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.SupplementUserInfoView

/**
 * Its own model listener: each answer goes unchanged to supplementUserInfoView.
 */
class SupplementUserinfoPresenterImpl(val supplementUserInfoView: SupplementUserInfoView) : SupplementUserinfoPresenter, SupplementUserinfoPresenter.onUpdatePatientInfoListener {

    /**
     * One model instance per presenter, made at construction.
     */
    val supplementUserinfoModel: SupplementUserinfoModel = SupplementUserinfoModelImpl()

    override fun updatePatientInfo(accessToken: String, userInfo: UserInfoDto) {
        // The presenter's updatePatientInfo calls the model's updateUserinfo; the DTO object is
        // passed along as is, with no copy made here.
        supplementUserinfoModel.updateUserinfo(this, accessToken, userInfo)
    }

    override fun updateInfoSuccess(result: SupplementUserInfoEntity) {
        supplementUserInfoView.supplementUserInfoSuccess(result)
    }

    override fun updateInfoFailed(message: String?) {
        supplementUserInfoView.supplementUserInfoFailed(message)
    }
}
