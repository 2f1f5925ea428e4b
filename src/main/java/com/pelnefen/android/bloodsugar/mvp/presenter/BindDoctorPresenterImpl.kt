/*
 * Relays bind and unbind requests for a patient and a doctor to one BindDoctorModel, passing this
 * presenter as the listener for both. Each of the model's four callbacks goes to the view method
 * for the same request and outcome, so a bind result never reaches the unbind handlers. Results
 * and failure messages pass through unchanged, and the presenter keeps no state apart from its
 * view and model references.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.BindDoctorModel
import com.pelnefen.android.bloodsugar.mvp.model.BindDoctorModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.BindDoctorView

class BindDoctorPresenterImpl(val bindDoctorView: BindDoctorView):BindDoctorPresenter,BindDoctorPresenter.onBindDoctorListener {
    val bindDoctorModel: BindDoctorModel = BindDoctorModelImpl()

    //绑定医生
    override fun bindDoctor(accessToken: String, patientId: Int, doctorId: Int,relationshipType:Int) {
        bindDoctorModel.bindDoctor(this,accessToken,patientId,doctorId,relationshipType)
    }

    //解绑医生
    override fun delDoctorRelation(accessToken: String, patientId: Int, doctorId: Int) {
        // Unbinding sends only the token and the patient and doctor ids; unlike binding, it passes
        // no relationshipType.
        bindDoctorModel.delDoctorRelationViewSuccess(this,accessToken,patientId,doctorId)
    }

    override fun bindDoctorSuccess(result: CommNoDataEntity) {
        bindDoctorView.bindDoctorViewSuccess(result)
    }

    override fun bindDoctorFailed(message: String?) {
        bindDoctorView.bindDoctorViewFailed(message)
    }

    override fun delDoctorRelationViewSuccess(result: CommNoDataEntity) {
        bindDoctorView.delDoctorRelationViewSuccess(result)
    }

    override fun delDoctorRelationViewFailed(message: String?) {
        bindDoctorView.delDoctorRelationViewFailed(message)
    }

}
