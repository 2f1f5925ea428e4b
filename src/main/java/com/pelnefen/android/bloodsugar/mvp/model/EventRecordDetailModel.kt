/*
 * Declares the paged fetch of a patient's event records, where requestType selects which record
 * list to request and two filters may be null.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.EventRecordDetailPresenter

interface EventRecordDetailModel {

    fun getEventRecordDetail(onEventRecordDetailListener: EventRecordDetailPresenter.onEventRecordDetailListener,
                             accessToken: String, patientId: Int, bloodCbStatus: String?, jclb: String?, page: Int, pageSize: Int,
                             requestType: Int)

}
