/*
 * Uploads patient online data through the shared Retrofit service, either as a list of DTOs or as
 * a single record, with requests on the io scheduler and callbacks on the main thread. Both
 * methods share one listener field, filled by whichever method runs first, so any listener passed
 * to either method later is ignored. The SgEntity argument is never sent to the server; the same
 * reference is handed back with success or failure.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.OnlineDataPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class OnlineDataModelImpl : OnlineDataModel {

    /**
     * Shared by onlineDataList and onlineData.
     */
    var mOnLineDataListener: OnlineDataPresenter.onlineDataListener? = null

    override fun onlineDataList(accessToken: String, onlineDataListener: OnlineDataPresenter.onlineDataListener, patientOnlineDataDisplayDto: ArrayList<PatientOnlineDataDisplayDto>, sgEntity: ArrayList<SgEntity>) {

        // Only the first listener passed in is kept
        if (this.mOnLineDataListener == null) {
            this.mOnLineDataListener = onlineDataListener
        }

        RetrofitUtils.retrofitService
                .insertPatientOnlineDataList(accessToken, patientOnlineDataDisplayDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ patientEntity ->
                    run {
                        // Pairs the server response with the same sgEntity list the caller passed
                        // in.
                        mOnLineDataListener?.onlineDataListSuccess(patientEntity, sgEntity)
                    }

                }) { throwable ->

                    mOnLineDataListener?.onlineDataListFailed(throwable.message, sgEntity)
                }
    }

    /**
     * Unlike onlineDataList, this sends individual field values rather than a DTO.
     */
    override fun onlineData(onlineDataListener: OnlineDataPresenter.onlineDataListener, accessToken: String, sgValue: Float, bgValue: Float?, onlineDateTime: String, orginalI: Float, patientId: Int, remark: String, sgEntity: SgEntity) {

        // Only the first listener passed in is kept
        if (this.mOnLineDataListener == null) {
            this.mOnLineDataListener = onlineDataListener
        }

        RetrofitUtils.retrofitService
                .insertPatientOnlineData(accessToken, sgValue, bgValue, onlineDateTime, orginalI, patientId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ patientEntity ->
                    run {
                        // Pairs the server response with the caller's single sgEntity.
                        mOnLineDataListener?.onlineDataSuccess(patientEntity, sgEntity)
                    }

                }) { throwable ->

                    mOnLineDataListener?.onlineDataFailed(throwable.message, sgEntity)
                }
    }
}
