/*
 * Sends a user's profile and health details to the server through the Retrofit service, passing
 * every argument through in the same order. The request runs on the io scheduler and its outcome
 * is observed on the main thread. The outcome reaches the listener stored in the field.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserDetailsPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateUserDetailsModelImpl: UpdateUserDetailsModel {

    var mOnUpdateUserDetailsPresenter: UpdateUserDetailsPresenter.onUpdateUserDetailsListener? = null
    override fun updateUserDetails(onUpdateUserDetailsListener: UpdateUserDetailsPresenter.onUpdateUserDetailsListener,
                                   accessToken: String, userId: Int, gender: Int?, dateOfBirth: String?, fullName: String?, avatar: String?,
                                   isPregnant: Boolean?, pregnantTime: String?, isHaveAFamilyHistory: Boolean?, isTakeTreatment: Int?,
                                   issueType: Int?,
                                   height: Int?, weight: Int?, lifeStyle: Int?, isGiganticDelivery: Boolean?, isPolycysticOvarySyndrome: Boolean?,
                                   isGDMMedicalHistory: Boolean?, hbA1C: Float?) {
        // Only the first listener is kept: once the field is set, listeners passed by later calls
        // are ignored and every result goes to the first one.
        if (this.mOnUpdateUserDetailsPresenter == null){
            this.mOnUpdateUserDetailsPresenter = onUpdateUserDetailsListener
        }
        RetrofitUtils.getRetrofitService().updateUserDetails(accessToken,
            userId, gender,dateOfBirth, fullName, avatar,
            isPregnant, pregnantTime, isHaveAFamilyHistory, isTakeTreatment, issueType,
            height, weight, lifeStyle, isGiganticDelivery, isPolycysticOvarySyndrome,
            isGDMMedicalHistory, hbA1C).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            mOnUpdateUserDetailsPresenter?.updateUserDetailsSuccess(it)
        }, {
            // Errors reach the listener only as their message text, which may be null.
            mOnUpdateUserDetailsPresenter?.updateUserDetailsFailed(it.message)
        })
    }
}
