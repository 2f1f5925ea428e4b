/*
 * Links a RelativesView to a RelativesModel for three relative operations. Each request method
 * passes this presenter to the model as the listener. All three answers therefore come back to one
 * object, and they are told apart only by which of the six callback methods the model calls. Each
 * callback goes to its own view method.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.RelativesEntity
import com.pelnefen.android.bloodsugar.mvp.model.RelativesModel
import com.pelnefen.android.bloodsugar.mvp.model.RelativesModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.RelativesView

/**
 * Its own model listener: each answer goes unchanged to relativesView.
 */
class RelativesPresenterImpl(val relativesView: RelativesView) : RelativePresenter, RelativePresenter.onRelativeListener {

    /**
     * Shared by all three operations; it is created once and never reassigned.
     */
    val relativesModel: RelativesModel = RelativesModelImpl()

    override fun getRelativeList(accessToken: String, patientId: Int, page: Int, pageSize: Int) {
        // The names differ across layers: getRelativeList here calls the model's getRelativesList.
        relativesModel.getRelativesList(this, accessToken, patientId, page, pageSize)
    }

    override fun updateRelativeStatus(accessToken: String, patientId: Int, relativesPatientId: Int, patientVerifyStatus: Int) {
        // updateRelativeStatus goes to the model's updateRelatives, with patientVerifyStatus
        // passed as a plain Int and no range check.
        relativesModel.updateRelatives(this, accessToken, patientId, relativesPatientId, patientVerifyStatus)
    }

    override fun deletePatientRelativesRelated(accessToken: String, patientId: Int, relativesOpenId: String, relativesPatientId: Int) {
        // Both relativesOpenId and relativesPatientId are passed to the model, which decides how
        // to use them.
        relativesModel.deletePatientRelativesRelated(this, accessToken, patientId, relativesOpenId, relativesPatientId)
    }

    override fun relativeSuccess(result: RelativesEntity) {
        // The list and its failure go to view methods whose names start with a capital R
        // (RelativesViewSuccess/Failed).
        relativesView.RelativesViewSuccess(result)
    }

    override fun relativeFailed(message: String?) {
        relativesView.RelativesViewFailed(message)
    }

    override fun updateRelativeSuccess(result: CommNoDataEntity) {
        relativesView.updateRelativeViewSuccess(result)
    }

    override fun updateRelativeFailed(message: String?) {
        relativesView.updateRelativeViewFailed(message)
    }

    override fun delRelativeSuccess(result: CommNoDataEntity) {
        relativesView.delRelativeViewSuccess(result)
    }

    override fun delRelativeFailed(message: String?) {
        relativesView.delRelativeViewFailed(message)
    }
}
