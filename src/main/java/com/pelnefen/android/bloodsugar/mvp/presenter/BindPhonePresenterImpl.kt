/*
 * Passes a phone-binding request to BindPhoneModel with this presenter as the listener. The
 * resulting LoginWxEntity or failure message goes to BindPhoneView unchanged.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.LoginWxEntity
import com.pelnefen.android.bloodsugar.mvp.model.BindPhoneModel
import com.pelnefen.android.bloodsugar.mvp.model.BindPhoneModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.BindPhoneView

class BindPhonePresenterImpl(val bindPhoneView: BindPhoneView):BindPhonePresenter,BindPhonePresenter.onBindPhoneListener {
    /**
     * Declared var, so the model can be replaced after construction; bindPhone uses whichever
     * model is assigned at the moment of the call.
     */
    var bindPhoneModel: BindPhoneModel = BindPhoneModelImpl()

    override fun bindPhone(accessToken: String, mobileNumber: String, openid: String, verifyCode: String) {
        bindPhoneModel.bindPhone(this,accessToken, mobileNumber, openid, verifyCode)
    }

    override fun bindPhoneSuccess(result: LoginWxEntity) {
        bindPhoneView.bindPhoneViewSuccess(result)
    }

    override fun bindPhoneFailed(message: String?) {
        bindPhoneView.bindPhoneViewFailed(message)
    }
}
