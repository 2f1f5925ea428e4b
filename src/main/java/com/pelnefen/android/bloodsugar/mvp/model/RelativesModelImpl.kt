/*
 * Loads, updates and removes a patient's linked family members through three remote calls, each
 * built from a request DTO plus the access token. Every method follows the same path: remember a
 * listener, issue the call on an IO thread, switch to the main thread, then call the matching
 * success or failed callback. A NoNetworkException becomes a fixed offline message, while other
 * errors pass their own message through. All three methods share one listener field, so the first
 * listener given to any of them receives every later result.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.DelRelativesDto
import com.pelnefen.android.bloodsugar.bean.RelativesDto
import com.pelnefen.android.bloodsugar.bean.UpdateRelativesDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.RelativePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述：家人Model层实现类
 *
 */
class RelativesModelImpl : RelativesModel {
    /**
     * Set by whichever method runs first and never replaced, so callers must pass the same
     * listener each time or results go to the first one.
     */
    var mOnRelativeListener: RelativePresenter.onRelativeListener? = null

    override fun getRelativesList(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        page: Int,
        pageSize: Int
    ) {
        if (mOnRelativeListener == null) {
            mOnRelativeListener = onRelativeListener
        }
        // page and pageSize become the DTO's pageIndex and pageSize, and the response object is
        // handed to relativeSuccess unchanged.
        RetrofitUtils.getRetrofitService().getPatientRelativesRelated(
            accessToken,
            RelativesDto(
                patientId = patientId,
                pageIndex = page,
                pageSize = pageSize
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).run {
                subscribe({
                    mOnRelativeListener?.relativeSuccess(it)
                }, {
                    // Connectivity errors get a Chinese user-facing text saying the connection
                    // appears lost; every other error reports the throwable's message, which may
                    // be null.
                    if (it is NoNetworkException) {
                        mOnRelativeListener?.relativeFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnRelativeListener?.relativeFailed(it.message)
                    }
                })
            }
    }

    override fun updateRelatives(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        relativesPatientId: Int,
        patientVerifyStatus: Int
    ) {
        if (mOnRelativeListener == null) {
            mOnRelativeListener = onRelativeListener
        }

        // patientVerifyStatus is sent as given, and no range check is made here.
        RetrofitUtils.getRetrofitService().updatePatientRelativesRelated(
            accessToken,
            UpdateRelativesDto(
                patientId = patientId,
                relativesPatientId = relativesPatientId,
                patientVerifyStatus = patientVerifyStatus
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).run {
            subscribe({
                         mOnRelativeListener?.updateRelativeSuccess(it)
                      }, {
                        if (it is NoNetworkException) {
                            mOnRelativeListener?.updateRelativeFailed("似乎已断开与互联网的连接。")
                        } else {
                            mOnRelativeListener?.updateRelativeFailed(it.message)
                        }
                     })
        }

    }

    override fun deletePatientRelativesRelated(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        relativesOpenId: String,
        relativesPatientId: Int
    ) {
        if (mOnRelativeListener == null) {
            mOnRelativeListener = onRelativeListener
        }
        // The family member to remove is identified by both relativesOpenId and relativesPatientId
        // in the DTO.
        RetrofitUtils.getRetrofitService().deletePatientRelativesRelated(
            accessToken, DelRelativesDto(
                patientId = patientId,
                relativesOpenId = relativesOpenId,
                relativesPatientId = relativesPatientId
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).run {
                subscribe({
                    mOnRelativeListener?.delRelativeSuccess(it)
                }, {
                    if (it is NoNetworkException) {
                        mOnRelativeListener?.delRelativeFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnRelativeListener?.delRelativeFailed(it.message)
                    }
                })
            }

    }


}
