/*
 * Contract for one advise call for a patient, with a nullable access token.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AdvisePresenter

interface AdviseModel {
    fun advise(onAdviseListener: AdvisePresenter.onAdviseListener, accessToken: String?,patientId:Int)

}
