/*
 * Sends three requests from guardianLoadPatientView to GuardianLoadPatientModelImpl and hands each
 * model answer back to that same view. Each request method passes this presenter as the listener,
 * so the model's success or failure callback comes back here and is forwarded with the same
 * argument. Requests and callbacks are paired by name. The exception is guardianLoadPatient, which
 * calls the model's guardianLoad.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.GuardianLoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity
import com.pelnefen.android.bloodsugar.mvp.model.GuardianLoadPatientModel
import com.pelnefen.android.bloodsugar.mvp.model.GuardianLoadPatientModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.GuardianLoadPatientView

/**
 * Its own model listener: each answer goes unchanged to guardianLoadPatientView.
 */
class GuardianLoadPatientPresenterImpl(val guardianLoadPatientView: GuardianLoadPatientView) : GuardianLoadPatientPresenter, GuardianLoadPatientPresenter.onGuardianLoadPatientListener {

    /**
     * One model per presenter, created at construction; the three requests all go through it.
     */
    val guardianLoadPatientModel: GuardianLoadPatientModel = GuardianLoadPatientModelImpl()

    override fun guardianLoadPatient(accessToken: String, patientId: Int) {
        // The presenter's guardianLoadPatient calls the model's guardianLoad. Replies come back
        // through guardianLoadPatientSuccess or guardianLoadPatientFailed.
        guardianLoadPatientModel.guardianLoad(this, accessToken, patientId)
    }

    override fun GuardianLoadPrimaryPatient(accessToken: String, patientId: Int) {
        // Takes the same token and id as guardianLoadPatient, but the answer arrives through the
        // GuardianLoadPrimaryPatient callbacks.
        guardianLoadPatientModel.guardianLoadPrimaryPatient(this, accessToken, patientId)
    }

    override fun deletedPatientGuardian(accessToken: String, primaryPatientId: Int, patientId: Int) {
        // The order is listener, token, primaryPatientId, patientId. Swapping the two Int ids
        // would still compile, so callers must keep this order.
        guardianLoadPatientModel.deletedPatientGuardian(this, accessToken, primaryPatientId, patientId)
    }

    override fun guardianLoadPatientSuccess(result: GuardianLoadPatientEntity) {
        guardianLoadPatientView.guardianLoadPatientViewSuccess(result)
    }

    override fun guardianLoadPatientFailed(message: String?) {
        guardianLoadPatientView.guardianLoadPatientViewFailed(message)
    }

    override fun GuardianLoadPrimaryPatientSuccess(result: GuardianLoadPatientEntity) {
        // Primary-patient results go to their own view methods and never to
        // guardianLoadPatientViewSuccess, even though the entity type is the same.
        guardianLoadPatientView.GuardianLoadPrimaryPatientViewSuccess(result)
    }

    override fun GuardianLoadPrimaryPatientFailed(message: String?) {
        guardianLoadPatientView.GuardianLoadPrimaryPatientViewFailed(message)
    }

    override fun deletedPatientGuardianSuccess(result: PatientEntity) {
        guardianLoadPatientView.deletedPatientGuardianSuccess(result)
    }

    override fun deletedPatientGuardianFailed(message: String) {
        // The message here is non-null, as the interface requires, so a String is always passed to
        // the view.
        guardianLoadPatientView.deletedPatientGuardianFailed(message)
    }

    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {
        // Forwards under the same name. Like the deletedPatientGuardian pair, it has no View
        // infix, unlike the other view callbacks.
        guardianLoadPatientView.PatientRequestLoadPatientsSuccess(result)
    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {
        guardianLoadPatientView.PatientRequestLoadPatientsFailed(message)
    }
}
