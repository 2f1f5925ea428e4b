/*
 * Contract for adding one record for a patient from dates, optional values and notes plus a type
 * code, with the outcome reported to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter

interface AddPatientOfflineDateDataModel {
    fun addPatientOfflineDateData(onAddPatientOfflineDateDataListener: AddPatientOfflineDateDataPresenter.onAddPatientOfflineDateDataListener, accessToken: String, patientId:Int, updateDate:String, dataDate:String, bloodCbValue:Float?, yds:String?, dl:Boolean?, ysrl:String?, qo:String?, jclb:String?, comment:String?,patientBloodOfflineType:Int)
}
