/*
 * Declares one call that loads data for a patient ID and answers through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LoadConstitutionPresenter

interface LoadConstitutionModel {
    /**
     * 中医体质评估
     */
    fun loadConstitution(onLoadConstitutionListener: LoadConstitutionPresenter.OnLoadConstitutionListener, accessToken: String, patientId: Int)
}
