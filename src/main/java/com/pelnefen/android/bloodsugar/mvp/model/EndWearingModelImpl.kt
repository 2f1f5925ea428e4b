/*
 * Ends a wearing session by posting an EndWearingDto built from the call's arguments, then reports
 * success or failure to a presenter listener on the main thread. A NoNetworkException is turned
 * into a fixed no-connection message, and any other error passes on its own message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.EndWearingDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.EndWearingPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EndWearingModelImpl : EndWearingModel {

    /**
     * Captured on the first endWearing call only, so a different listener passed in later is
     * ignored.
     */
    var mOnEndWearingListener: EndWearingPresenter.onEndWearingListener? = null

    override fun endWearing(onEndWearingListener: EndWearingPresenter.onEndWearingListener, accessToken: String, bluetoothMac: String, deviceSn: String, eachMark: String, patientId: Int, endTime: String) {
        if (mOnEndWearingListener == null)
            mOnEndWearingListener = onEndWearingListener

        val call =  RetrofitUtils.getRetrofitService()
                .endWearing(accessToken, EndWearingDto(bluetoothMac, deviceSn, eachMark, patientId, endTime))

        val observable = call.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                { mOnEndWearingListener?.endWearingSuccess(it) },
                {
                    // Checked first so the user sees the fixed text instead of the exception's own
                    // message.
                    if (it is NoNetworkException)
                        mOnEndWearingListener?.endWearingFailed("似乎已断开与互联网的连接。")
                    else
                        mOnEndWearingListener?.endWearingFailed(it.message)
                }
        )
    }

}
