/*
 * Declares two doctor-relation requests, bind and unbind, and one listener. The listener has a
 * separate success and failure callback for each request, so an implementation can tell which
 * request a result belongs to.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

interface BindDoctorPresenter{
    //绑定医生
    fun bindDoctor(accessToken: String, patientId: Int,doctorId: Int,relationshipType:Int)

    //解绑医生
    fun delDoctorRelation(accessToken: String, patientId: Int,doctorId: Int)

    interface onBindDoctorListener{

        fun bindDoctorSuccess(result: CommNoDataEntity)

        fun bindDoctorFailed(message: String?)

        fun delDoctorRelationViewSuccess(result: CommNoDataEntity)

        fun delDoctorRelationViewFailed(message: String?)
    }
}
