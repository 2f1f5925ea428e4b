/*
 * Hands a password change to ChangePasswordModel with this presenter as the listener. The model's
 * ChangePasswordEntity or failure message is relayed unchanged to the view's
 * ChangePasswordViewSuccess or ChangePasswordViewFailed.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.ChangePasswordEntity
import com.pelnefen.android.bloodsugar.mvp.model.ChangePasswordModel
import com.pelnefen.android.bloodsugar.mvp.model.ChangePasswordModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.ChangePasswordView

class ChangePasswordPresenterImpl(val changePasswordView: ChangePasswordView):ChangePasswordPresenter,ChangePasswordPresenter.onChangePasswordListener{
    val chanePasswordModel: ChangePasswordModel = ChangePasswordModelImpl()

    /**
     * Here hashCode is a String parameter, not Any.hashCode(). Inside this method the name refers
     * to the parameter, which is forwarded as given.
     */
    override fun changePassword(accessToken: String, userName: String, newPassword: String,hashCode: String) {
        chanePasswordModel.changePassword(this,accessToken,userName,newPassword,hashCode)
    }

    override fun changePasswordSuccess(result: ChangePasswordEntity) {
        changePasswordView.ChangePasswordViewSuccess(result)
    }

    override fun changePasswordFailed(message: String?) {
        changePasswordView.ChangePasswordViewFailed(message)
    }
}
