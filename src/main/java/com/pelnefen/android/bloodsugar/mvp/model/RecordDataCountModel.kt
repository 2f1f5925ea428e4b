/*
 * Declares the model contract for fetching a patient's record data counts, answered through a
 * presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataCountPresenter

interface RecordDataCountModel {
    fun getRecordDataCount(
        onRecordDataCountListener: RecordDataCountPresenter.onRecordDataCountListener,
        accessToken: String,
        patientId: Int
    )
}
