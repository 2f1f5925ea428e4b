/*
 * Declares the model contract for a patient's wearing state, for loading a patient by id, and for
 * updating that patient's two alarm thresholds. All three report through the same wearing listener
 * type.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter

/**
 * Description：佩戴 M 接口
 */
interface WearingModel {

    fun wearing(onWearingListener: WearingPresenter.onWearingListener, accessToken: String, wearingType: Int,
                patientId: Int)

    /**
     * The access token here is nullable, unlike in wearing.
     */
    fun LoadPatientByPatientId(onWearingListener: WearingPresenter.onWearingListener, accessToken: String?,
                               patientId: Int)

    fun UpdatePatientDetails(onWearingListener: WearingPresenter.onWearingListener, accessToken: String?,
                             patientId: Int, highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float)

}
