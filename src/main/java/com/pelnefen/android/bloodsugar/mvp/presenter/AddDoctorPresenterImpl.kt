/*
 * Presenter for linking a doctor to a patient. addDoctor hands the request to its own model, which
 * reports back through this object's listener methods, and each result goes to the view unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.AddDoctorModel
import com.pelnefen.android.bloodsugar.mvp.model.AddDoctorModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddDoctorView

class AddDoctorPresenterImpl(val addDoctorView: AddDoctorView): AddDoctorPresenter
        , AddDoctorPresenter.onAddDoctorListener{

    val addDoctorModel: AddDoctorModel = AddDoctorModelImpl()
    override fun addDoctorSuccess(result: CommNoDataEntity) {
        addDoctorView.addDoctorViewSuccess(result)
    }

    override fun addDoctorFailed(message: String?) {
        addDoctorView.addDoctorViewFailed(message)
    }

    override fun addDoctor(accessToken: String, patientId: Int, doctorId: Int, relationshipType: Int) {
        // Passing this makes the presenter the model's callback target, so results arrive at
        // addDoctorSuccess or addDoctorFailed.
        addDoctorModel.addDoctor(this,accessToken,patientId,doctorId,relationshipType)
    }

}
