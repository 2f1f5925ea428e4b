/*
 * Forwards a search for a patient's related doctors, filtered by doctor and hospital name and
 * paged by page and pageSize, to a DoctorListModelImpl. The model's DoctorListEntity or failure
 * message goes straight to the DoctorListView.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DoctorListEntity
import com.pelnefen.android.bloodsugar.mvp.model.DoctorListModel
import com.pelnefen.android.bloodsugar.mvp.model.DoctorListModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.DoctorListView

class DoctorListPresenterImpl(val doctorListView: DoctorListView) : DoctorListPresenter,
    DoctorListPresenter.onDoctorListListener {


    val doctorListModel: DoctorListModel


    init {
        doctorListModel = DoctorListModelImpl()
    }

    override fun getPatientRelationDoctorList(accessToken: String, patientId: Int, doctorName: String, hospitalName: String, page: Int, pageSize: Int) {

        // All six arguments pass through untouched. The presenter itself goes to the model so the
        // result returns via doctorListSuccess or doctorListFailed.
        doctorListModel.getPatientRelationDoctorList(this, accessToken, patientId, doctorName, hospitalName, page, pageSize)
    }

    override fun doctorListSuccess(result: DoctorListEntity) {

        doctorListView.doctorListViewSuccess(result)
    }

    override fun doctorListFailed(message: String?) {

        doctorListView.doctorListViewFailed(message)

    }


}
