/*
 * Asks the server whether a text verification code is valid for a user name, without any access
 * token. The request runs on the IO scheduler, and the answer or error message goes to a presenter
 * listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.CheckIsValidCodePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckIsValidCodeModelImpl : CheckIsValidCodeModel {
    var mOnCheckIsValidCodeListener: CheckIsValidCodePresenter.onCheckIsValidCodeListener? = null

    override fun checkIsValidCode(onCheckIsValidCodeListener: CheckIsValidCodePresenter.onCheckIsValidCodeListener, userName: String, textVerifyCode: String) {
        // Once set, the field is kept, so a different listener passed later is ignored.
        if (mOnCheckIsValidCodeListener == null) {
            mOnCheckIsValidCodeListener = onCheckIsValidCodeListener
        }
        RetrofitUtils.retrofitService.checkIsValidCode(userName, textVerifyCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mOnCheckIsValidCodeListener?.checkIsValidCodeSuccess(it)
                        },
                        {
                            mOnCheckIsValidCodeListener?.checkIsValidCodeFailed(it.message)
                        }
                )
    }
}
