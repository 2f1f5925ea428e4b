/*
 * Sends a phone-binding request built from the mobile number, openid and verification code, and
 * forwards the response or error to a presenter listener. The work runs on the IO scheduler, and
 * results arrive on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import android.util.Log

import com.pelnefen.android.bloodsugar.bean.BindPhoneDto
import com.pelnefen.android.bloodsugar.mvp.presenter.BindPhonePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindPhoneModelImpl : BindPhoneModel {

    var mOnBindPhoneListener: BindPhonePresenter.onBindPhoneListener? = null

    override fun bindPhone(onBindPhoneListener: BindPhonePresenter.onBindPhoneListener,
                           accessToken: String,
                           mobileNumber: String, openid: String, verifyCode: String) {
        // The first listener passed in is kept for every later request.
        if (mOnBindPhoneListener == null) {
           mOnBindPhoneListener = onBindPhoneListener
        }
        RetrofitUtils.retrofitService.bindingPhone(accessToken,
                BindPhoneDto(mobileNumber, openid, verifyCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnBindPhoneListener?.bindPhoneSuccess(it) },
                        {
                            // Each failure is written to the error log under this class's tag
                            // before the listener hears of it.
                            Log.e("BindPhoneModelImpl", "get login info ## " + it.message)
                            mOnBindPhoneListener?.bindPhoneFailed(it.message) }
                )
    }
}
