/*
 * Declares the lookup of one patient by patient ID, with results sent to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter

interface LoadPatientModel {
    fun getPatientByPatientId(onLoadPatientListener: LoadPatientPresenter.onLoadPatientListener, accessToken: String, patientId: Int)
}
