/*
 * Declares the contract for submitting a patient event. The event has a type and optional
 * blood-reading fields, flags, text fields, a date, an image list and a comment, and the outcome
 * is reported to a listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.mvp.presenter.AddEventPresenter

interface AddEventModel {
    fun addEvent(
        onAddEventListener: AddEventPresenter.onAddEventListener,
        accessToken: String,
        patientId: Int, patientBloodOfflineType: Int,
        bloodCbStatus: String?, bloodCbValue: Float?,
        patientBloodOfflineDateData: Int?,
        dl: Boolean?, dlTimeLength: String?,
        dlType: String?, clb: String?,
        qo: String?, ysrl: String?,
        dataDate: String?, imgList: List<ImageUrlBean>?,
        comment: String?
    )
}
