/*
 * Declares the request that saves one offline data entry for a patient, and the callbacks that
 * report success with the saved entity or report failure.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity

interface AddPatientOfflineDateDataPresenter {

    /**
     * Here patientBloodOfflineType comes last, whereas in AddEventPresenter.addEvent it directly
     * follows patientId.
     */
    fun adPatientOfflineDateData(accessToken:String, patientId:Int,updateDate:String, dataDate:String,
                                 bloodCbValue:Float?,yds:String?,dl:Boolean?, ysrl:String?,qo:String?
                                 ,jclb:String?,comment:String?,patientBloodOfflineType:Int)
    interface onAddPatientOfflineDateDataListener {

        fun addPatientOfflineDateDataLSuccess(result: AddPatientOfflineDateDataEntity)

        fun addPatientOfflineDateDataLFailed(message: String?)
    }
}
