/*
 * Contract for sending a guardian entity, authorised by an access token, with the outcome reported
 * to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddGuardianPresenter

interface AddGuardianModel {

    fun addGuardian(onAddGuardianListener: AddGuardianPresenter.onAddGuardianListener,accessToken:String,entity: GuarDianEntity)
}
