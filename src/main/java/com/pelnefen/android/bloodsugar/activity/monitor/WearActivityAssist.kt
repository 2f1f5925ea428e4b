/*
 * Submits a start-of-wear record to the server through StartWearingPresenterImpl and reports the
 * outcome to a WearActivityAssistCallback. The callback has to be set before startWear for the
 * result to be delivered, and the presenter is created lazily on first use. Success needs both a
 * delivered response and code 0; any other code, or a request failure, goes to
 * onAssistCbWearFailed.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Context
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.StartWearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.StartWearingView
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

/**
 * 佩戴页助手：收到 0x06 后向服务器提交开始佩戴(srv startWearing)，结果回调给页面
 */
class WearActivityAssist : StartWearingView {
    private var context: Context? = null
    private var callback: WearActivityAssistCallback? = null
    private val startWearingPresenter by lazy { StartWearingPresenterImpl(this) }

    fun init(context: Context) {
        this.context = context
    }

    fun setCallback(callback: WearActivityAssistCallback) {
        this.callback = callback
    }

    /**
     * wearCode 为佩戴标识(毫秒时间戳)，也作为佩戴开始时间
     */
    fun startWear(wearCode: Long) {
        // Token, MAC, serial and patient id are read from shared preferences, with empty or 0
        // defaults. wearCode is sent once as text and once converted by DateUtils.getTimeByMillis.
        startWearingPresenter.startWearing(
            SharePreferUtil.getString("accessToken", "")!!,
            SharePreferUtil.getString("device_mac", "")!!,
            SharePreferUtil.getString("device_sn", "")!!,
            wearCode.toString(),
            SharePreferUtil.getInt("patientId", 0),
            DateUtils.getTimeByMillis(wearCode)
        )
    }

    override fun startWearingViewSuccess(result: CommNoDataEntity) {
        if (result.code == 0) {
            callback?.onAssistCbWearSuccess()
        } else {
            callback?.onAssistCbWearFailed(result.message)
        }
    }

    override fun startWearingViewFailed(message: String?) {
        callback?.onAssistCbWearFailed(message.orEmpty())
    }
}

interface WearActivityAssistCallback {
    fun onAssistCbWearSuccess()
    fun onAssistCbWearFailed(errMsg: String)
}
