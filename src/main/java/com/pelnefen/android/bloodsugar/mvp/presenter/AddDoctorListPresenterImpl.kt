/*
 * Presenter for the doctor list. It sends each request to its model and relays the model's answer
 * to the view. It passes itself as the model's listener, so the success or failure call comes back
 * here and goes straight to the matching view method, with nothing changed on the way.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity
import com.pelnefen.android.bloodsugar.mvp.model.AddDoctorListModel
import com.pelnefen.android.bloodsugar.mvp.model.AddDoctorListModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddDoctorListView

class AddDoctorListPresenterImpl(val addDoctorListView: AddDoctorListView):AddDoctorListPresenter
        ,AddDoctorListPresenter.onAddDoctorListListener{

    val addDoctorListModel: AddDoctorListModel = AddDoctorListModelImpl()

    override fun getPatientAddDoctorList(accessToken: String, patientId: Int, doctorName: String, hospitalName: String, page: Int, pageSize: Int) {
        // Search filters and paging values reach the model exactly as the view supplied them; no
        // defaults or checks are applied here.
        addDoctorListModel.getPatientAddDoctorList(this,accessToken,patientId,doctorName,hospitalName,page,pageSize)
    }

    override fun addDoctorListSuccess(result: DoctorListEntity) {
        addDoctorListView.addDoctorListViewSuccess(result)
    }

    override fun addDoctorListFailed(message: String?) {
        addDoctorListView.addDoctorListViewFailed(message)
    }
}
