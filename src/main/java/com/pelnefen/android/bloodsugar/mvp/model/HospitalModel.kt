/*
 * Declares one request that loads hospitals and reports to the given listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenter

interface HospitalModel {
    fun loadHospital(onHospitalListener: HospitalPresenter.onHospitalListener)
}
