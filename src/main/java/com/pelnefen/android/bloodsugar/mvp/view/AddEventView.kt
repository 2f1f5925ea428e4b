/*
 * Screen-side callbacks for adding an event: an AddEventEntity on success, and a nullable message
 * on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.AddEventEntity

/**
 * 添加事件 V 接口
 */
interface AddEventView {
    fun addEventViewSuccess(result: AddEventEntity)
    fun addEventViewFailed(message: String?)
}
