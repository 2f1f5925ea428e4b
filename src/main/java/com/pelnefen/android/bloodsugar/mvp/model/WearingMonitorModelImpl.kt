/*
 * Builds a WearingMonitorDto from notPatientId and deviceSn, sends it with the access token to the
 * Retrofit service's getOtherWearing call, and reports the outcome to a presenter listener. The
 * request runs on the RxJava io scheduler, and its result or error message is delivered on the
 * Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.WearingMonitorDto
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingMonitorPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WearingMonitorModelImpl : WearingMonitorModel {


    /**
     * getOtherWearing sets this only while it is null, so later calls keep reporting to the first
     * listener rather than the one they pass in.
     */
    var mOnGetOtherWearingListener: WearingMonitorPresenter.onGetOtherWearingListener? = null

    override fun getOtherWearing(onGetOtherWearingListener: WearingMonitorPresenter.onGetOtherWearingListener, accessToken: String, notPatientId: Int, deviceSn: String) {

        if (mOnGetOtherWearingListener == null) {
            mOnGetOtherWearingListener = onGetOtherWearingListener
        }

        val wearingMonitorDto = WearingMonitorDto(notPatientId, deviceSn)

        // subscribeOn moves the HTTP work off the calling thread, and observeOn switches the
        // callbacks back to the main thread.
        val publisher = RetrofitUtils.getRetrofitService().getOtherWearing(accessToken, wearingMonitorDto).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()
        )

        publisher.subscribe({
            entity ->
            mOnGetOtherWearingListener?.getOtherWearingSuccess(entity)
        }, {
            // Only the throwable's message is forwarded, and it can be null.
            e ->
            mOnGetOtherWearingListener?.getOtherWearingFailed(e.message)
        })
    }

}
