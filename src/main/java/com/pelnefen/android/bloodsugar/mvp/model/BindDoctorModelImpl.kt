/*
 * Binds a patient to a doctor, or deletes that relationship, through the shared Retrofit service,
 * and reports each outcome to one stored presenter listener. Both requests run on the IO scheduler
 * and call back on the Android main thread. A NoNetworkException becomes a fixed no-connection
 * message, while any other error forwards its own message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AddDoctorDto
import com.pelnefen.android.bloodsugar.bean.DelDoctorRelationDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.BindDoctorPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindDoctorModelImpl : BindDoctorModel {

    /**
     * Both operations share this listener. Whichever of them runs first fills it, and it is never
     * replaced afterwards.
     */
    var mOnBindDoctorListener: BindDoctorPresenter.onBindDoctorListener? = null

    override fun bindDoctor(onBindDoctorListener: BindDoctorPresenter.onBindDoctorListener,
                            accessToken: String, patientId: Int, doctorId: Int,
                            relationshipType: Int) {
        if (mOnBindDoctorListener == null) {
            mOnBindDoctorListener = onBindDoctorListener
        }
        // The three ids are packed into an AddDoctorDto. For example, patient 5, doctor 9 and
        // relationship type 1 become AddDoctorDto(5, 9, 1).
        RetrofitUtils.retrofitService.patientBindingDoctor(accessToken,
                AddDoctorDto(patientId, doctorId, relationshipType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnBindDoctorListener?.bindDoctorSuccess(it)
                        }, {
                    // Network loss gets a readable fixed text instead of the exception message,
                    // which may be null.
                    if (it is NoNetworkException) {
                        mOnBindDoctorListener?.bindDoctorFailed("似乎已断开与互联网的连接。")
                    } else {
                        // 这里显示错误信息
                        mOnBindDoctorListener?.bindDoctorFailed(it.message)
                    }
                }
                )
    }

    override fun delDoctorRelationViewSuccess(
            onBindDoctorListener: BindDoctorPresenter.onBindDoctorListener,
            accessToken: String, patientId: Int, doctorId: Int) {
        if (mOnBindDoctorListener == null) {
            mOnBindDoctorListener = onBindDoctorListener
        }
        // Unlike binding, deletion needs no relationship type, so only the patient and doctor ids
        // go into DelDoctorRelationDto.
        RetrofitUtils.retrofitService.delDoctorpatientrelationship(accessToken,
                DelDoctorRelationDto(patientId, doctorId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnBindDoctorListener?.delDoctorRelationViewSuccess(it)
                        }, {
                    if (it is NoNetworkException) {
                        mOnBindDoctorListener?.delDoctorRelationViewFailed("似乎已断开与互联网的连接。")
                    } else {
                        // 这里显示错误信息
                        mOnBindDoctorListener?.delDoctorRelationViewFailed(it.message)
                    }
                }
                )
    }
}
