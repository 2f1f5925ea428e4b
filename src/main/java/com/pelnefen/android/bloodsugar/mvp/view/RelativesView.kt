/*
 * Screen-side callbacks for three requests about relatives. Loading them returns a
 * RelativesEntity, while updating or deleting one returns only a CommNoDataEntity. Each failure
 * passes a nullable message.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.RelativesEntity

/**
 * 家人 V 接口
 */
interface RelativesView {
    fun RelativesViewSuccess(result: RelativesEntity)
    fun RelativesViewFailed(message: String?)
    fun updateRelativeViewSuccess(result: CommNoDataEntity)
    fun updateRelativeViewFailed(message: String?)
    fun delRelativeViewSuccess(result: CommNoDataEntity)
    fun delRelativeViewFailed(message: String?)
}
