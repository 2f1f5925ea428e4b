/*
 * Declares one request that updates a user profile: a required token and userId plus many optional
 * fields. Its success callback carries an UpdateUserWithAvatarEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity

/**
 * 修改用户信息 P 接口
 */
interface UpdateUserDetailsPresenter {
    /**
     * Every field after userId is nullable, so a caller can pass null for any field it does not
     * set; what null means depends on the model.
     */
    fun updateUserDetails(accessToken: String, userId: Int, gender: Int?, dateOfBirth: String?, fullName: String?, avatar: String?, isPregnant: Boolean?, pregnantTime: String?, isHaveAFamilyHistory: Boolean?, isTakeTreatment: Int?, issueType: Int?, height: Int?, weight: Int?, lifeStyle: Int?, isGiganticDelivery: Boolean?, isPolycysticOvarySyndrome: Boolean?, isGDMMedicalHistory: Boolean?, hbA1C: Float?)

    interface onUpdateUserDetailsListener {
        fun updateUserDetailsSuccess(result: UpdateUserWithAvatarEntity)
        fun updateUserDetailsFailed(message: String?)
    }
}
