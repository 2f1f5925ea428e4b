/*
 * Sends getPatientOfflineDataList from the view to PatientEventModelImpl, with this presenter as
 * the listener, and passes the model's PatientEventEntity or failure message to patientEventView.
 * The view methods have the same names as the listener methods.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEventEntity
import com.pelnefen.android.bloodsugar.mvp.model.PatientEventModel
import com.pelnefen.android.bloodsugar.mvp.model.PatientEventModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientEventView

/**
 * Its own model listener: each answer goes unchanged to patientEventView.
 */
class PatientEventPresenterImpl(val patientEventView: PatientEventView) : PatientEventPresenter, PatientEventPresenter.onPatientEventListener {

    val patientEventModel: PatientEventModel = PatientEventModelImpl()

    override fun getPatientOfflineDataList(accessToken: String?, patientId: Int, eachMark: String) {
        // A null accessToken and the eachMark string are both passed to the model as they are.
        patientEventModel.getPatientOfflineDataList(this, accessToken, patientId, eachMark)
    }

    override fun patientEventSuccess(result: PatientEventEntity) {
        // The view method is named patientEventSuccess, with no View infix, so renaming either
        // callback affects both layers.
        patientEventView.patientEventSuccess(result)
    }

    override fun patientEventFailed(message: String?) {
        patientEventView.patientEventFailed(message)
    }
}
