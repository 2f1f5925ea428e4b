/*
 * Fetches one page of doctors for a patient, packing the filters and paging values into a
 * DoctorListDto sent with the access token. The request runs on the io scheduler, and its outcome
 * is handed to the presenter listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.DoctorListDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorListPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddDoctorListModelImpl : AddDoctorListModel {
    var mOnAddDoctorListListener: AddDoctorListPresenter.onAddDoctorListListener? = null
    override fun getPatientAddDoctorList(
        onAddDoctorListListener: AddDoctorListPresenter.onAddDoctorListListener,
        accessToken: String,
        patientId: Int,
        doctorName: String?,
        hospitalName: String?,
        page: Int,
        pageSize: Int
    ) {
        // The listener is stored only once, so a later call with a different listener still
        // reports to the first one.
        if (mOnAddDoctorListListener == null) {
            mOnAddDoctorListListener = onAddDoctorListListener
        }
        // Null doctor or hospital names go into the DTO unchanged.
        val observable = RetrofitUtils.retrofitService.getPatientAddDoctorList(
            accessToken,
            DoctorListDto(patientId, doctorName, hospitalName, page, pageSize)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({

            mOnAddDoctorListListener?.addDoctorListSuccess(it)
        }, {
            // A NoNetworkException produces a fixed Chinese message about the lost internet
            // connection, and any other error passes its own message, which may be null.
            if (it is NoNetworkException) {
                mOnAddDoctorListListener?.addDoctorListFailed("似乎已断开与互联网的连接。")
            } else {
                mOnAddDoctorListListener?.addDoctorListFailed(it.message)
            }
        })
    }
}
