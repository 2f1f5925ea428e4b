/*
 * Declares the model contract for registration, which takes account credentials, a text verify
 * code and health profile fields. Three of the five Boolean fields are nullable and the other two
 * are not. The outcome reaches the caller through a RegistPresenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.RegistPresenter

interface RegistModel {
    fun regist(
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
    )
}
