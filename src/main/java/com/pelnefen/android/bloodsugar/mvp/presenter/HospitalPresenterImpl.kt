/*
 * Asks HospitalModelImpl for hospitals, with this presenter as the listener, and passes the
 * resulting Hospitals list or failure message on to hospitalView. No token or id is sent, and the
 * list is forwarded as the same object.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.Hospitals
import com.pelnefen.android.bloodsugar.mvp.model.HospitalModel
import com.pelnefen.android.bloodsugar.mvp.model.HospitalModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.HospitalView

/**
 * Its own model listener: each answer goes unchanged to hospitalView.
 */
class HospitalPresenterImpl(val hospitalView: HospitalView) : HospitalPresenter, HospitalPresenter.onHospitalListener {

    val hospitalModel: HospitalModel = HospitalModelImpl()

    override fun hospital() {
        // The only argument is the listener. The list arrives later in loadHospitalSuccess.
        hospitalModel.loadHospital(this)
    }

    override fun loadHospitalSuccess(result: ArrayList<Hospitals>) {
        hospitalView.hospitalViewSuccess(result)
    }

    override fun loadHospitalFailed(message: String?) {
        hospitalView.hospitalViewFailed(message)
    }
}
