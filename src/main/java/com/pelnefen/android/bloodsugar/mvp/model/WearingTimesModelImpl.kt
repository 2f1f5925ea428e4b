/*
 * Carries out the wearing-times requests by calling the matching Retrofit service methods, each
 * run on the io scheduler with callbacks delivered on the Android main thread. All three methods
 * share one listener field. Whichever method is called first stores its listener, and results from
 * any later call go to that stored listener. Each success callback receives the response entity
 * unchanged, and each failure callback receives only the error's message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WearingTimesModelImpl : WearingTimesModel{

    /**
     * Shared by all three requests and assigned only while null. While it is set, a listener
     * passed to a later call is ignored.
     */
    var mOnWearingTimesListener: WearingTimesPresenter.onWearingTimesListener? = null

    override fun loadPrivateEquipmentPatientlistWearingTimesTOios(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, patientId: Int, pageNumber: Int, pageSize: Int) {

        if (mOnWearingTimesListener == null) {
            mOnWearingTimesListener = onWearingTimesListener
        }

        // pageNumber and pageSize are forwarded to the service without any checks.
        val publisher = RetrofitUtils.getRetrofitService().loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken, patientId, pageNumber, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        publisher.subscribe({
            wten ->
            mOnWearingTimesListener?.loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(wten)
        }, {
            // e.message may be null for exceptions that were created without a message.
            e ->
            mOnWearingTimesListener?.loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(e.message)
        })

    }

    override fun DeleteWearingHourMonitor(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, wearingHourMonitorIds: ArrayList<Int>) {
        if (mOnWearingTimesListener == null) {
            mOnWearingTimesListener = onWearingTimesListener
        }

        // The whole id list is sent in one request, and an empty list is not rejected here.
        val publisher = RetrofitUtils.getRetrofitService().DeleteWearingHourMonitor(accessToken, wearingHourMonitorIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        publisher.subscribe({
            entity ->
            mOnWearingTimesListener?.DeleteWearingHourMonitorSuccess(entity)
        }, {
            e ->
            mOnWearingTimesListener?.DeleteWearingHourMonitorFailed(e.message)
        })
    }

    override fun wearingTimes(onWearingTimesListener: WearingTimesPresenter.onWearingTimesListener, accessToken: String, patientId: Int) {
        if (mOnWearingTimesListener == null) {
            mOnWearingTimesListener = onWearingTimesListener
        }

        val publisher = RetrofitUtils.getRetrofitService().wearingTimes(accessToken, patientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        publisher.subscribe({
            entity ->
            mOnWearingTimesListener?.wearingTimesSuccess(entity)
        }, {
            e ->
            mOnWearingTimesListener?.wearingTimesFailed(e.message)
        })
    }
}
