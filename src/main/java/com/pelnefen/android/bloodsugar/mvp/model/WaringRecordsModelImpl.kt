/*
 * Loads warning records for a patient id using the caller's access token and reports them to a
 * stored presenter listener. The network call runs on an IO thread and the callbacks run on the
 * main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description：血糖预警记录 M 具体执行
 */
class WaringRecordsModelImpl : WaringRecordsModel {

    var mOnWaringRecordsPresenter: WaringRecordsPresenter.onWaringRecordsListener? = null

    override fun waringRecords(mOnWaringRecordsPresenter: WaringRecordsPresenter.onWaringRecordsListener,
                               accessToken: String, patientId: Int) {
        // The field is set once. A listener passed on a later call is ignored.
        if (this.mOnWaringRecordsPresenter == null)
            this.mOnWaringRecordsPresenter = mOnWaringRecordsPresenter
        val modelOne = RetrofitUtils.getRetrofitService().waringRecords(accessToken, patientId)
        val modelTwo = modelOne.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // On failure, the throwable's message is passed on unchanged, so the listener may receive
        // null.
        modelTwo.subscribe( { this.mOnWaringRecordsPresenter?.waringRecordsSuccess(it) }, {this.mOnWaringRecordsPresenter?.waringRecordsFailed(it.message)} )
    }

}
