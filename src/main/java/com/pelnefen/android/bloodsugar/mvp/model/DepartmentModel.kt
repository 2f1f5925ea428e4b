/*
 * Contract for fetching the department list and reporting back through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DepartmentPresenter.onDepartmentListener

interface DepartmentModel {
    fun loadDepartment(onDepartmentListener: onDepartmentListener)
}
