/*
 * Registers a new account by passing the caller's profile fields to the remote regist call and
 * reporting the outcome through a listener. The request runs on an IO thread and its results
 * arrive on the Android main thread. The first listener passed in is kept in mOnRegistListener and
 * used for every later callback.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.RegistPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegistModelImpl : RegistModel {
    /**
     * Set only once, so later regist calls that pass a different listener still report to the
     * first one.
     */
    var mOnRegistListener: RegistPresenter.onRegistListener? = null

    override fun regist(
        onRegistListener: RegistPresenter.onRegistListener,
        userName: String,
        password: String,
        textVerifyCode: String,
        age: Int,
        fullName: String,
        gender: Int,
        isPregnant: Boolean,
        pregnantTime: String,
        isHaveAFamilyHistory: Boolean,
        isTakeTreatment: Int,
        issueType: Int,
        height: Int,
        weight: Int,
        lifeStyle: Int,
        isGiganticDelivery: Boolean?,
        isPolycysticOvarySyndrome: Boolean?,
        isGDMMedicalHistory: Boolean?,
        hbA1C: Float,
        dateOfBirth: String
    ) {
        if (mOnRegistListener == null) {
            mOnRegistListener = onRegistListener
        }
        // Two fixed integers are inserted after textVerifyCode, so the service call's argument
        // order differs from this method's parameter list.
        RetrofitUtils.getRetrofitService().regist(
            userName,
            password,
            textVerifyCode,
            5,
            2,
            age,
            fullName,
            gender,
            isPregnant,
            pregnantTime,
            isHaveAFamilyHistory,
            isTakeTreatment,
            issueType,
            height,
            weight,
            lifeStyle,
            isGiganticDelivery,
            isPolycysticOvarySyndrome,
            isGDMMedicalHistory,
            hbA1C,
            dateOfBirth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).run {
                subscribe({
                    mOnRegistListener?.registSuccess(it)
                }, {
                    // Every error is passed on as its raw message, which may be null; unlike the
                    // other models here, no offline message is put in its place.
                    mOnRegistListener?.registFailed(it.message)
                })
            }

    }
}
