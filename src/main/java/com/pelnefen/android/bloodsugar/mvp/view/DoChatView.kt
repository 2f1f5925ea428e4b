/*
 * Screen-side callbacks for the doChat request, whose success carries only a CommNoDataEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 聊天记录 V 接口
 */
interface DoChatView {
    fun doChatViewSuccess(result: CommNoDataEntity)
    fun doChatViewFailed(message: String?)
}
