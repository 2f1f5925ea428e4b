/*
 * Declares the model call that fetches the doctor bound to a patient, given an access token and a
 * patient id.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.FetchBindDoctorInfoPresenter

interface FetchBindDoctorInfoModel {

    fun fetchBindDoctorInfo(onFetchBindDoctorInfoListener: FetchBindDoctorInfoPresenter.onFetchBindDoctorInfoListener, accessToken: String, patientId: Int)

}
