/*
 * Fetches one page of a patient's event records by choosing one of four list endpoints from
 * requestType and sending the same EventRecordDetailDto to each. Results and errors go to a single
 * presenter listener on the Android main thread, after the request runs on the IO scheduler. Every
 * branch handles errors the same way: a NoNetworkException becomes a fixed no-connection message,
 * and any other error passes on its own message.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.EventRecordDetailDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.EventRecordDetailPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventRecordDetailModelImpl : EventRecordDetailModel {

    /**
     * Held from the first call onward, so later calls that pass another listener still report
     * here.
     */
    var mOnEventRecordDetailListener: EventRecordDetailPresenter.onEventRecordDetailListener? = null

    override fun getEventRecordDetail(onEventRecordDetailListener: EventRecordDetailPresenter.onEventRecordDetailListener, accessToken: String, patientId: Int, bloodCbStatus: String?, jclb: String?, page: Int, pageSize: Int, requestType: Int) {
        if (mOnEventRecordDetailListener == null)
            mOnEventRecordDetailListener = onEventRecordDetailListener

        // requestType 1 calls getPatientBloodCbList, 2 calls getPatientDlList, 3 calls
        // getPatientQoList and 4 calls getPatientYsrlList. Any other value sends no request and
        // never calls the listener, so a caller that passes 0 gets no callback.
        if (requestType == 1) {
            // The DTO carries patientId, page and pageSize, plus the nullable bloodCbStatus and
            // jclb filters unchanged. For example, page 2 with pageSize 20 is sent as exactly
            // those two numbers, with no offset computed here.
            val call = RetrofitUtils.getRetrofitService()
                    .getPatientBloodCbList(accessToken, EventRecordDetailDto(patientId, page, pageSize, bloodCbStatus, jclb))

            // subscribeOn moves the network call off the main thread, and observeOn brings both
            // callbacks back to it so that listener code runs on the main thread.
            val observable = call.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                    { mOnEventRecordDetailListener?.getEventRecordDetailSuccess(it) },
                    {
                        // This uses the same mapping as every other branch: lost connectivity
                        // gives the fixed message, and anything else forwards it.message, which
                        // may be null.
                        if (it is NoNetworkException)
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed("似乎已断开与互联网的连接。")
                        else
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed(it.message)
                    }
            )
        } else if (requestType == 2) {
            val call = RetrofitUtils.getRetrofitService()
                    .getPatientDlList(accessToken, EventRecordDetailDto(patientId, page, pageSize, bloodCbStatus, jclb))

            val observable = call.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                    { mOnEventRecordDetailListener?.getEventRecordDetailSuccess(it) },
                    {
                        if (it is NoNetworkException)
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed("似乎已断开与互联网的连接。")
                        else
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed(it.message)
                    }
            )
        } else if (requestType == 3) {
            val call = RetrofitUtils.getRetrofitService()
                    .getPatientQoList(accessToken, EventRecordDetailDto(patientId, page, pageSize, bloodCbStatus, jclb))

            val observable = call.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                    { mOnEventRecordDetailListener?.getEventRecordDetailSuccess(it) },
                    {
                        if (it is NoNetworkException)
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed("似乎已断开与互联网的连接。")
                        else
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed(it.message)
                    }
            )
        } else if (requestType == 4) {
            val call = RetrofitUtils.getRetrofitService()
                    .getPatientYsrlList(accessToken, EventRecordDetailDto(patientId, page, pageSize, bloodCbStatus, jclb))

            val observable = call.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                    { mOnEventRecordDetailListener?.getEventRecordDetailSuccess(it) },
                    {
                        if (it is NoNetworkException)
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed("似乎已断开与互联网的连接。")
                        else
                            mOnEventRecordDetailListener?.getEventRecordDetailFailed(it.message)
                    }
            )
        }
    }

}
