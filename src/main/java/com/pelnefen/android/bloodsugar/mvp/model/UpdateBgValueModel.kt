/*
 * Contract for submitting one blood glucose record, with its related event fields, images and
 * comment, and reporting the outcome to a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateBgValuePresenter

interface UpdateBgValueModel {
    /**
     * Only accessToken and dataDate are non-null. Every other value may be passed as null, so
     * callers can send a record that leaves any of those fields empty.
     */
    fun updateBgValue(onUpdateBgValueListener: UpdateBgValuePresenter.onUpdateBgValueListener,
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
                      comment: String?)
}
