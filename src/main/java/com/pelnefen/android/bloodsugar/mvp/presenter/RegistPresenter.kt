package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity

/**
 * 注册 P 接口
 */
interface RegistPresenter {
    fun regist(userName: String, password: String, textVerifyCode: String, age: Int, fullName: String, gender: Int, isPregnant: Boolean, pregnantTime: String, isHaveAFamilyHistory: Boolean, isTakeTreatment: Int, issueType: Int, height: Int, weight: Int, lifeStyle: Int, isGiganticDelivery: Boolean?, isPolycysticOvarySyndrome: Boolean?, isGDMMedicalHistory: Boolean?, hbA1C: Float, dateOfBirth: String)

    interface onRegistListener {
        fun registSuccess(result: PatientEntity)
        fun registFailed(message: String?)
    }
}
