/*
 * Declares the fetch of a patient's last data by patient ID; the access token may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LastPatientSgPresenter

interface LastPatientSgModel {
    fun getPatientLastData(onLastPatientSgListener: LastPatientSgPresenter.onLastPatientSgListener, accessToken: String?, patientId: Int)
}
