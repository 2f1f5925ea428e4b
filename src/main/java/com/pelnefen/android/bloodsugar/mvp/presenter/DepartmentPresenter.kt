/*
 * Declares a department load that takes no parameters, and the listener that receives a
 * java.util.ArrayList of DepartmentEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.DepartmentEntity

import java.util.ArrayList

interface DepartmentPresenter{

    fun department()

    interface onDepartmentListener{
        fun loadDepartmentSuccess(result: ArrayList<DepartmentEntity>)

        fun loadDepartmentFailed(message: String?)
    }

}
