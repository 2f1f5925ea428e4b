/*
 * Declares four patient and guardian requests, each taking the listener that receives its outcome,
 * an access token and patient ids; GuardianLoadPatientModelImpl implements them by calling the
 * matching Retrofit endpoints.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.GuardianLoadPatientPresenter

interface GuardianLoadPatientModel {
    fun guardianLoad(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int)
    /**
     * primaryPatientId and patientId are passed to the service's deletedPatientGuardian call in
     * this same order.
     */
    fun deletedPatientGuardian(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, primaryPatientId: Int, patientId: Int)
    fun guardianLoadPrimaryPatient(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int)
    fun PatientRequestLoadPatients(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int)
}
