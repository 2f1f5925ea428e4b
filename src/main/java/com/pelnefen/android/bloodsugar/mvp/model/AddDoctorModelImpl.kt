/*
 * Creates a patient-doctor relationship by sending an AddDoctorDto with the access token through
 * the Retrofit service. Work runs on the io scheduler, and success or failure goes to the
 * presenter listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AddDoctorDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddDoctorModelImpl : AddDoctorModel {
    var mOnAddDoctorListener: AddDoctorPresenter.onAddDoctorListener? = null
    override fun addDoctor(
        onAddDoctorListener: AddDoctorPresenter.onAddDoctorListener,
        accessToken: String,
        patientId: Int, doctorId: Int,
        relationshipType: Int
    ) {
        // The listener is stored only once, so a later call with another listener still reports to
        // the first one.
        if (mOnAddDoctorListener == null) {
            mOnAddDoctorListener = onAddDoctorListener
        }
        val observable = RetrofitUtils.retrofitService.addDoctorpatientrelationship(
            accessToken,
            AddDoctorDto(patientId, doctorId, relationshipType)
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mOnAddDoctorListener?.addDoctorSuccess(it)
            }, {
                // A NoNetworkException produces a fixed Chinese message about the lost connection,
                // and any other error passes its own message, which may be null.
                if (it is NoNetworkException) {
                    mOnAddDoctorListener?.addDoctorFailed("似乎已断开与互联网的连接。")
                } else {
                    mOnAddDoctorListener?.addDoctorFailed(it.message)
                }
            })
    }
}
