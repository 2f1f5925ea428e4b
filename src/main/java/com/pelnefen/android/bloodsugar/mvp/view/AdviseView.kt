/*
 * Screen-side callbacks for the advice request, whose success result is a plain String.
 */
package com.pelnefen.android.bloodsugar.mvp.view

/**
 * 建议 V 接口
 */
interface AdviseView {
    fun adviseViewSuccess(result: String)
    fun adviseViewFailed(message: String?)
}
