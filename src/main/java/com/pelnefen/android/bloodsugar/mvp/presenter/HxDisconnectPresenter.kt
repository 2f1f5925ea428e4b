/*
 * Declares disconnectIMUser, which takes a token and a userName, and a listener that reports a
 * CommNoDataEntity or a nullable failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 环信下线 P 接口
 */
interface HxDisconnectPresenter {
    fun disconnectIMUser(accessToken: String, userName: String)

    interface onDisconnectIMUserListener {
        fun hxDisconnectSuccess(result: CommNoDataEntity)
        fun hxDisconnectFailed(message: String?)
    }
}
