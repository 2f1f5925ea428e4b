/*
 * Starts a department load through DepartmentModel.loadDepartment, passing this presenter as the
 * listener. The resulting ArrayList or failure message is forwarded to the view. The request needs
 * no token or arguments, and on success the view receives the same list object the model
 * delivered.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DepartmentEntity
import com.pelnefen.android.bloodsugar.mvp.model.DepartmentModel
import com.pelnefen.android.bloodsugar.mvp.model.DepartmentModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.DepartmentView

import java.util.ArrayList

class DepartmentPresenterImpl(val departmentView:DepartmentView):DepartmentPresenter,DepartmentPresenter.onDepartmentListener  {
    val departmentModel: DepartmentModel = DepartmentModelImpl()

    override fun department() {
        departmentModel.loadDepartment(this)
    }

    override fun loadDepartmentSuccess(result: ArrayList<DepartmentEntity>) {
        departmentView.departmentViewSuccess(result)
    }

    override fun loadDepartmentFailed(message: String?) {
        departmentView.departmentViewFailed(message)
    }
}
