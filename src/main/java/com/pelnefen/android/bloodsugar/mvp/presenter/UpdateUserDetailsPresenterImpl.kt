/*
 * Links an UpdateUserDetailsView to an UpdateUserDetailsModel. updateUserDetails forwards the
 * token, userId and all the optional profile fields to the model, with this presenter as the
 * listener. The answer is relayed to the view under the same method names.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity
import com.pelnefen.android.bloodsugar.mvp.model.UpdateUserDetailsModel
import com.pelnefen.android.bloodsugar.mvp.model.UpdateUserDetailsModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UpdateUserDetailsView

/**
 * Its own model listener: each answer goes unchanged to updateUserDetailsView.
 */
class UpdateUserDetailsPresenterImpl(val updateUserDetailsView: UpdateUserDetailsView) : UpdateUserDetailsPresenter, UpdateUserDetailsPresenter.onUpdateUserDetailsListener {

    /**
     * One model per presenter, made at construction.
     */
    val updateUserDetailsModel: UpdateUserDetailsModel = UpdateUserDetailsModelImpl()

    override fun updateUserDetails(accessToken: String, userId: Int, gender: Int?, dateOfBirth: String?, fullName: String?, avatar: String?, isPregnant: Boolean?, pregnantTime: String?, isHaveAFamilyHistory: Boolean?, isTakeTreatment: Int?, issueType: Int?, height: Int?, weight: Int?, lifeStyle: Int?, isGiganticDelivery: Boolean?, isPolycysticOvarySyndrome: Boolean?, isGDMMedicalHistory: Boolean?, hbA1C: Float?) {
        // Many neighbouring parameters share a type, such as the Boolean? flags and the Int? codes
        // and sizes, so a reordering here would still compile; the order must match the model's
        // signature. Nulls pass through untouched.
        updateUserDetailsModel.updateUserDetails(this, accessToken, userId, gender, dateOfBirth, fullName, avatar, isPregnant, pregnantTime, isHaveAFamilyHistory, isTakeTreatment, issueType, height, weight, lifeStyle, isGiganticDelivery, isPolycysticOvarySyndrome, isGDMMedicalHistory, hbA1C)
    }

    override fun updateUserDetailsSuccess(result: UpdateUserWithAvatarEntity) {
        updateUserDetailsView.updateUserDetailsSuccess(result)
    }

    override fun updateUserDetailsFailed(message: String?) {
        updateUserDetailsView.updateUserDetailsFailed(message)
    }
}
