/*
 * Declares adding a guardian from a GuarDianEntity; the success callback receives a PatientEntity
 * rather than a guardian.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity

 interface AddGuardianPresenter {

    fun addGuardian(accessToken:String, entity: GuarDianEntity)

    interface onAddGuardianListener {

        fun addGuardianSuccess(result: PatientEntity)

        fun addGuardianFailed(message: String?)
    }
}
