/*
 * Sends a user name and a verification code to CheckIsValidCodeModel with this presenter as the
 * listener. The model's answer returns through checkIsValidCodeSuccess or checkIsValidCodeFailed
 * and is forwarded unchanged to the view. The request carries no access token. The model instance
 * is created with the presenter and is used for every check it makes.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.CheckIsValidCodeModel
import com.pelnefen.android.bloodsugar.mvp.model.CheckIsValidCodeModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.CheckIsValidCodeView

class CheckIsValidCodePresenterImpl(val checkIsValidCodeView: CheckIsValidCodeView):CheckIsValidCodePresenter,CheckIsValidCodePresenter.onCheckIsValidCodeListener{
    val checkIsValidCodeModel: CheckIsValidCodeModel = CheckIsValidCodeModelImpl()

    override fun checkIsValidCode(userName: String, textVerifyCode: String) {
        checkIsValidCodeModel.checkIsValidCode(this,userName,textVerifyCode)
    }

    override fun checkIsValidCodeSuccess(result: PatientEntity) {
        checkIsValidCodeView.checkIsValidCodeViewSuccess(result)
    }

    override fun checkIsValidCodeFailed(message: String?) {
        checkIsValidCodeView.checkIsValidCodeViewFailed(message)
    }
}
