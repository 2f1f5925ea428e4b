/*
 * Implements the wearing model with three independent server calls: loading a patient, updating
 * the high and low blood sugar alarm values, and setting the wearing state. Each method builds its
 * request from the shared Retrofit service, runs it on an IO thread and observes it on the main
 * thread. It then routes the result to the matching success or failure callback of one shared
 * listener field.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description：佩戴 M 具体执行
 */
class WearingModelImpl : WearingModel {

    var mOnWearingListener: WearingPresenter.onWearingListener? = null

    override fun LoadPatientByPatientId(mOnWearingListener: WearingPresenter.onWearingListener,
                                        accessToken: String?, patientId: Int) {
        // All three methods share this field and fill it only while it is empty. Whichever method
        // runs first therefore decides the listener that every later call reports to.
        if (this.mOnWearingListener == null) this.mOnWearingListener = mOnWearingListener
        val modelOne = RetrofitUtils.getRetrofitService().loadPatientByPatientId(accessToken, patientId)
        val modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        modelTwo.subscribe({ this.mOnWearingListener?.LoadPatientByPatientIdSuccess(it) },
                { this.mOnWearingListener?.LoadPatientByPatientIdFailed(it.message) })
    }

    override fun UpdatePatientDetails(mOnWearingListener: WearingPresenter.onWearingListener,
                                      accessToken: String?, patientId: Int,
                                      highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float) {
        if (this.mOnWearingListener == null) this.mOnWearingListener = mOnWearingListener
        // The two float thresholds are sent as given, high value first and hypoglycemic value
        // second. No range check happens here.
        val modelOne = RetrofitUtils.getRetrofitService().updatePatientDetails(accessToken, patientId, highBloodSugarAlarmValue, hypoglycemicAlarmValue)
        val modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        modelTwo.subscribe({ this.mOnWearingListener?.UpdatePatientDetailsSuccess(it) },
                { this.mOnWearingListener?.UpdatePatientDetailsFailed(it.message) })
    }

    override fun wearing(mOnWearingListener: WearingPresenter.onWearingListener, accessToken: String,
                         wearingType: Int, patientId: Int) {
        if (this.mOnWearingListener == null) this.mOnWearingListener = mOnWearingListener
        // wearingType is passed straight to wearingYorN, and this class gives no meaning to its
        // values.
        val modelOne = RetrofitUtils.getRetrofitService().wearingYorN(accessToken, wearingType, patientId)
        val modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        modelTwo.subscribe({ this.mOnWearingListener?.wearingSuccess(it) },
                { this.mOnWearingListener?.wearingFailed(it.message) })
    }

}
