/*
 * Declares one call that takes a listener, an access token and the IM user name to disconnect.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.HxDisconnectPresenter

interface HxDisconnectModel {
    fun disconnectIMUser(onDisconnectIMUserListener: HxDisconnectPresenter.onDisconnectIMUserListener, accessToken: String, userName: String)
}
