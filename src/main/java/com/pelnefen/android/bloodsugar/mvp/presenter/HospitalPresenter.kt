/*
 * Declares a hospital request with no arguments, and a listener that receives a list of Hospitals
 * or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.Hospitals

/**
 * 医院 P 接口
 */
interface HospitalPresenter {
    fun hospital()

    interface onHospitalListener {
        fun loadHospitalSuccess(result: ArrayList<Hospitals>)
        fun loadHospitalFailed(message: String?)
    }
}
