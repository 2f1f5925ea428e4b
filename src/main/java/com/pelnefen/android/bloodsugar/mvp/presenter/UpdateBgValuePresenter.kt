package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddEventEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean

/**
 * 修改参比血糖 P 接口
 */
interface UpdateBgValuePresenter {
    fun updateBgValue(accessToken: String, patientId: Int?, patientBloodOfflineType: Int?, bloodCbStatus: String?, bloodCbValue: Float?, patientBloodOfflineDateData: Int?, dl: Boolean?, dlTimeLength: String?, dlType: String?, clb: String?, qo: String?, ysrl: String?, dataDate: String, imgList: List<ImageUrlBean>?, comment: String?)

    interface onUpdateBgValueListener {
        fun updateBgValueSuccess(result: AddEventEntity)
        fun updateBgValueFailed(message: String?)
    }
}
