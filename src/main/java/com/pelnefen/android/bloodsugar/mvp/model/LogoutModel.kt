/*
 * Declares logging out by an Int user id and unregistering, each reporting through a presenter
 * listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.LogoutPresenter

interface LogoutModel {
    fun logout(onLogoutListener: LogoutPresenter.onLogoutListener, username: Int)
    fun unregister(onUnregisterListener: LogoutPresenter.onUnregisterListener)
}
