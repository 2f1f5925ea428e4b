/*
 * Screen-side callbacks for loading hospitals: success delivers an ArrayList of Hospitals.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.Hospitals

/**
 * 医院 V 接口
 */
interface HospitalView {
    fun hospitalViewSuccess(result: ArrayList<Hospitals>)
    fun hospitalViewFailed(message: String?)
}
