/*
 * Sends a one-click SOS request for a patient and reports success or failure to a listener on the
 * main thread. The network call itself runs on an IO thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.SOSPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SOSModelImpl : SOSModel {
    /**
     * Kept from the first sos call only, and listeners passed in later are ignored.
     */
    var mSOSListener: SOSPresenter.onSOSListener? = null

    override fun sos(
        onSOSListener: SOSPresenter.onSOSListener,
        accessToken: String,
        patientId: Int
    ) {
        if (mSOSListener == null) {
            mSOSListener = onSOSListener
        }
        RetrofitUtils.getRetrofitService().patientSosOneClickHelp(accessToken, patientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).run {
                subscribe({
                    mSOSListener?.sosSuccess(it)
                }, {
                          // Offline errors become a fixed message; other errors pass on their own
                          // message, which may be null.
                          if (it is NoNetworkException) {
                              mSOSListener?.sosFailed("似乎已断开与互联网的连接。")
                          } else {
                              mSOSListener?.sosFailed(it.message)
                          }
                })
            }
    }
}
