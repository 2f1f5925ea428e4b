/*
 * Requests a page of a patient's related doctors and hands the DoctorListEntity or an error
 * message to a presenter listener. The filter and paging values are wrapped in a DoctorListDto
 * request body, which is sent with the access token. The network call runs on an IO thread and is
 * observed on the Android main thread, so both callbacks run on the UI thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.DoctorListDto
import com.pelnefen.android.bloodsugar.bean.DoctorListEntity
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.api.RetrofitService
import com.pelnefen.android.bloodsugar.mvp.presenter.DoctorListPresenter.onDoctorListListener
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DoctorListModelImpl : DoctorListModel {
    var mOnDoctorListListener: onDoctorListListener? = null
    override fun getPatientRelationDoctorList(onDoctorListListener: onDoctorListListener, accessToken: String, patientId: Int, doctorName: String?, hospitalName: String?, page: Int, pageSize: Int) {
        // Only the first listener passed is stored; a later, different listener will not receive
        // results from this instance.
        if (this.mOnDoctorListListener == null) {
            this.mOnDoctorListListener = onDoctorListListener
        }

        val retrofitService: RetrofitService = RetrofitUtils.retrofitService
        val observable: Observable<DoctorListEntity> = retrofitService
                .getPatientRelationDoctorList(accessToken, DoctorListDto(patientId, doctorName, hospitalName, page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
                Consumer {
                    if (mOnDoctorListListener != null) {
                        mOnDoctorListListener!!.doctorListSuccess(it)
                    }
                },
                Consumer {
                    // Errors of type NoNetworkException get a fixed message instead of the
                    // exception text; all other errors forward their own message.
                    when (it) {
                        is NoNetworkException -> if (mOnDoctorListListener != null) {
                            mOnDoctorListListener!!.doctorListFailed("似乎已断开与互联网的连接。")
                        }
                        else -> if (mOnDoctorListListener != null) {
                            mOnDoctorListListener!!.doctorListFailed(it.message)
                        }
                    }
                }
        )
    }
}
