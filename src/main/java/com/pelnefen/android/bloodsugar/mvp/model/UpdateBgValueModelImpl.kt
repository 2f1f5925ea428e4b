/*
 * Submits a blood glucose record to the server and reports the outcome to a presenter listener.
 * updateBgValue copies its arguments, in order, into an AddEventDto and posts it with the access
 * token through the Retrofit service's updatePatientBloodCb call. The request runs on the RxJava
 * IO scheduler, and its result arrives on the Android main thread. The success callback forwards
 * the response entity, while errors become message strings.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.AddEventDto
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateBgValuePresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateBgValueModelImpl : UpdateBgValueModel {

    /**
     * This is assigned only on the first updateBgValue call, so every later result goes to that
     * first listener even if another one is passed.
     */
    var mOnUpdateBgValueListener: UpdateBgValuePresenter.onUpdateBgValueListener? = null

    override fun updateBgValue(onUpdateBgValueListener: UpdateBgValuePresenter.onUpdateBgValueListener,
                               accessToken: String,
                               patientId: Int?,
                               patientBloodOfflineType: Int?,
                               bloodCbStatus: String?,
                               bloodCbValue: Float?,
                               patientBloodOfflineDateData: Int?,
                               dl: Boolean?,
                               dlTimeLength: String?,
                               dlType: String?,
                               clb: String?,
                               qo: String?,
                               ysrl: String?,
                               dataDate: String,
                               imgList: List<ImageUrlBean>?,
                               comment: String?) {
        if (mOnUpdateBgValueListener == null) {
            mOnUpdateBgValueListener = onUpdateBgValueListener
        }

        // The arguments are positional, so their order here must match AddEventDto's constructor.
        // Nullable values are passed to it without any checks.
        val dto = AddEventDto(patientId, patientBloodOfflineType, bloodCbStatus, bloodCbValue, patientBloodOfflineDateData,
                dl, dlTimeLength, dlType, clb, qo, ysrl, dataDate, imgList, comment)
        val observable = RetrofitUtils.getRetrofitService().updatePatientBloodCb(accessToken, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
                { entity ->
                    mOnUpdateBgValueListener?.updateBgValueSuccess(entity)
                },
                { e ->
                    when (e) {
                        is NoNetworkException -> {
                            mOnUpdateBgValueListener?.updateBgValueFailed("似乎已断开与互联网的连接。")
                        }
                        else -> {
                            // Any other error, timeouts included, passes e.message, which may be
                            // null.
                            mOnUpdateBgValueListener?.updateBgValueFailed(e.message)
                        }
                    }
                }
        )
    }

}
