/*
 * Declares the contract for registering a device registration id for a user, reporting back
 * through a presenter listener.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserRegistIdPresenter

interface UpdateUserRegistIdModel {
    fun updateUserRegistId(onUpdateUserRegistIdListener: UpdateUserRegistIdPresenter.onUpdateUserRegistIdListener,
                           accessToken: String?, registrationId: String, userId: Int)
}
