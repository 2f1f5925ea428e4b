/*
 * Declares the model calls for linking a doctor to a patient and for removing that link. Each
 * result goes to the given presenter listener, not to a return value.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.BindDoctorPresenter

interface BindDoctorModel {

    fun delDoctorRelationViewSuccess(onBindDoctorListener: BindDoctorPresenter.onBindDoctorListener,
                                     accessToken: String, patientId: Int, doctorId: Int)

    fun bindDoctor(onBindDoctorListener: BindDoctorPresenter.onBindDoctorListener,
                   accessToken: String, patientId: Int, doctorId: Int, relationshipType: Int)

}
