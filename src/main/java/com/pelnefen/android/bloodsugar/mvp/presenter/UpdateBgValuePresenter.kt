/*
 * Declares only the callback pair for changing a reference blood glucose value, with success
 * carrying an AddEventEntity.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.AddEventEntity

/**
 * 修改参比血糖 P 接口
 */
interface UpdateBgValuePresenter {
    interface onUpdateBgValueListener {
        fun updateBgValueSuccess(result: AddEventEntity)
        fun updateBgValueFailed(message: String?)
    }
}
