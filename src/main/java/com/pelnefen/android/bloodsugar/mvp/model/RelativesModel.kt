package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.RelativePresenter

/**
 * 描述：家人Model层接口
 *
 */
interface RelativesModel {
    /**
     * 获取已绑定的家人列表
     */
    fun getRelativesList(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        page: Int,
        pageSize: Int
    )

    /**
     * 关注该患者
     */
    fun updateRelatives(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        relativesPatientId: Int,
        patientVerifyStatus: Int
    )

    /**
     * 删除家人
     */
    fun deletePatientRelativesRelated(
        onRelativeListener: RelativePresenter.onRelativeListener,
        accessToken: String,
        patientId: Int,
        relativesOpenId: String,
        relativesPatientId: Int
    )
}
