/*
 * Presenter for adding a guardian. It sends the token and guardian entity to its model with itself
 * as listener. It then passes the returned patient, or the failure message, straight to the view.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.model.AddGuardianModel
import com.pelnefen.android.bloodsugar.mvp.model.AddGuardianModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddGuardianView

class AddGuardianPresenterImpl(val addGuardianView: AddGuardianView): AddGuardianPresenter
        ,AddGuardianPresenter.onAddGuardianListener{

    val addGuardianModel: AddGuardianModel = AddGuardianModelImpl()

    // The parameter is named guarDianEntity here but entity in the interface; callers using named
    // arguments through AddGuardianPresenter must use entity.
    override fun addGuardian(accessToken: String, guarDianEntity: GuarDianEntity) {
        addGuardianModel.addGuardian(this,accessToken, guarDianEntity)
    }

    override fun addGuardianSuccess(result: PatientEntity) {
        addGuardianView.addGuardianViewSuccess(result)
    }

    override fun addGuardianFailed(message: String?) {
        addGuardianView.addGuardianViewFailed(message)
    }

}
