/*
 * Declares the contract for sending a user's profile and health details to the server, with the
 * outcome reported through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserDetailsPresenter

interface UpdateUserDetailsModel {
    /**
     * Besides the listener, only the access token and user id are required; every other field is
     * nullable.
     */
    fun updateUserDetails(onUpdateUserDetailsListener: UpdateUserDetailsPresenter.onUpdateUserDetailsListener,
                          accessToken: String, userId: Int, gender: Int?, dateOfBirth: String?, fullName: String?, avatar: String?,
                          isPregnant: Boolean?, pregnantTime: String?, isHaveAFamilyHistory: Boolean?, isTakeTreatment: Int?,
                          issueType: Int?,
                          height: Int?, weight: Int?, lifeStyle: Int?, isGiganticDelivery: Boolean?, isPolycysticOvarySyndrome: Boolean?,
                          isGDMMedicalHistory: Boolean?, hbA1C: Float?)
}
