/*
 * Uploads a UserInfoDto to the patient-info update endpoint and reports success or failure to a
 * presenter listener. The request runs on the RxJava IO scheduler, and its callbacks arrive on the
 * Android main thread, so the listener can update views directly.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.SupplementUserinfoPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SupplementUserinfoModelImpl : SupplementUserinfoModel {

    /**
     * This is kept from the first updateUserinfo call only, so a listener passed later is ignored.
     */
    var mOnUpdatePatientInfoListener: SupplementUserinfoPresenter.onUpdatePatientInfoListener? = null

    override fun updateUserinfo(onUpdatePatientInfoListener: SupplementUserinfoPresenter.onUpdatePatientInfoListener,
                                accessToken: String, userInfo: UserInfoDto) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        val observable = RetrofitUtils.getRetrofitService().updatePatientInfo(accessToken, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
                { entity ->
                    mOnUpdatePatientInfoListener?.updateInfoSuccess(entity)
                },
                { e ->
                    when (e) {
                        is NoNetworkException -> {
                            // A lost connection maps to a fixed message. There is no separate
                            // timeout case, so timeouts fall through to e.message, which may be
                            // null.
                            mOnUpdatePatientInfoListener?.updateInfoFailed("似乎已断开与互联网的连接。")
                        }
                        else -> {
                            mOnUpdatePatientInfoListener?.updateInfoFailed(e.message)
                        }
                    }
                }
        )
    }

}
