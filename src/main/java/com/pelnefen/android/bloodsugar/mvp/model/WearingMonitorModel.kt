/*
 * Declares the model contract for querying other wearing by device serial number, excluding
 * notPatientId, with results going to the presenter's listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.WearingMonitorPresenter

/**
 * Description：是否在佩戴 (其他 Android 端) M 接口
 */
interface WearingMonitorModel {

    fun getOtherWearing(onGetOtherWearingListener: WearingMonitorPresenter.onGetOtherWearingListener, accessToken: String,
                        notPatientId: Int, deviceSn: String)

}
