/*
 * Declares a request for one reading and a request for a list of display DTOs. Each comes with
 * SgEntity data and has its own pair of listener callbacks. Every callback carries an SgEntity, or
 * a list of them, alongside the PatientEntity result or the nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity

/**
 * 在线血糖上传 P 接口
 */
interface OnlineDataPresenter {
    /**
     * bgValue is the only nullable numeric argument. sgEntity is sent along with the request, and
     * the callbacks also carry one.
     */
    fun onlineData(accessToken: String, sgValue: Float, bgValue: Float?, onlineDateTime: String, orginalI: Float, patientId: Int, remark: String, sgEntity: SgEntity)
    /**
     * Takes the DTO list and the SgEntity list side by side; nothing here requires them to be the
     * same length.
     */
    fun onlineDataList(accessToken: String, patientOnlineDataDisplayDto: ArrayList<PatientOnlineDataDisplayDto>, sgEntity: ArrayList<SgEntity>)

    interface onlineDataListener {
        fun onlineDataSuccess(result: PatientEntity, sgEntity: SgEntity)
        fun onlineDataFailed(message: String?, sgEntity: SgEntity)
        fun onlineDataListSuccess(result: PatientEntity, sgEntity: ArrayList<SgEntity>)
        fun onlineDataListFailed(message: String?, sgEntity: ArrayList<SgEntity>)
    }
}
