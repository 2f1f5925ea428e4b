/*
 * Declares uploading patient online data either as a batch of display DTOs or as one reading built
 * from separate values. Both methods also take SgEntity data for the listener's callbacks.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.OnlineDataPresenter

import java.util.ArrayList

interface OnlineDataModel {
    fun onlineDataList(accessToken: String, onlineDataListener: OnlineDataPresenter.onlineDataListener, patientOnlineDataDisplayDto: ArrayList<PatientOnlineDataDisplayDto>, sgEntity: ArrayList<SgEntity>)
    /**
     * bgValue is the only nullable reading; the others are plain floats.
     */
    fun onlineData(onlineDataListener: OnlineDataPresenter.onlineDataListener, accessToken: String, sgValue: Float, bgValue: Float?, onlineDateTime: String, orginalI: Float, patientId: Int, remark: String, sgEntity: SgEntity)
}
