/*
 * Sends a device start-wearing request to the server and reports the outcome to a presenter
 * listener. startWearing packs the MAC, serial number, mark, patient id and start time into a
 * StartWearingDto and posts it with the access token through the Retrofit service. The call runs
 * on the RxJava IO scheduler, and its result arrives on the Android main thread. Success forwards
 * the response entity, and failures become message strings.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.StartWearingDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.StartWearingPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException

class StartWearingModelImpl : StartWearingModel {

    /**
     * This is set only on the first startWearing call and never cleared, so later calls report to
     * that first listener.
     */
    var mOnStartWearingListener: StartWearingPresenter.onStartWearingListener? = null

    override fun startWearing(onStartWearingListener: StartWearingPresenter.onStartWearingListener, accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, startTime: String) {
        if (mOnStartWearingListener == null) {
            mOnStartWearingListener = onStartWearingListener
        }

        var dto = StartWearingDto(bluetoothMac, deviceSn, eachMark, patientId, startTime)
        val observable = RetrofitUtils.getRetrofitService().startWearing(accessToken, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
                { entity -> mOnStartWearingListener?.startWearingSuccess(entity) },
                { e ->
                    when (e) {
                        is NoNetworkException -> {
                            mOnStartWearingListener?.startWearingFailed("网络故障，请网络恢复后重试。")
                        }
                        is SocketTimeoutException -> {
                            mOnStartWearingListener?.startWearingFailed("请求超时，请重试！")
                        }
                        else -> {
                            // Any other error passes its own message, which may be null.
                            mOnStartWearingListener?.startWearingFailed(e.message)
                        }
                    }
                }
        )
    }

}
