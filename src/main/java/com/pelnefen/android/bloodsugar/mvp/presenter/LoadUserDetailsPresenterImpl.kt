/*
 * Sends loadUserDetails from the view to LoadUserDetailsModelImpl, with this presenter as the
 * listener, and forwards the UpdateUserWithAvatarEntity or failure message to loadUserDetailsView.
 * The method name is the same at each level.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity
import com.pelnefen.android.bloodsugar.mvp.model.LoadUserDetailsModel
import com.pelnefen.android.bloodsugar.mvp.model.LoadUserDetailsModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoadUserDetailsView

/**
 * Its own model listener: each answer goes unchanged to loadUserDetailsView.
 */
class LoadUserDetailsPresenterImpl(val loadUserDetailsView: LoadUserDetailsView) : LoadUserDetailsPresenter, LoadUserDetailsPresenter.OnLoadUserDetailsListener {

    val loadUserDetailsModel: LoadUserDetailsModel = LoadUserDetailsModelImpl()

    override fun loadUserDetails(accessToken: String, userId: Int) {
        // The argument is a userId, not a patientId. It is passed to the model unchecked.
        loadUserDetailsModel.loadUserDetails(this, accessToken, userId)
    }

    override fun loadUserDetailsSuccess(result: UpdateUserWithAvatarEntity) {
        loadUserDetailsView.loadUserDetailsViewSuccess(result)
    }

    override fun loadUserDetailsFailed(message: String?) {
        loadUserDetailsView.loadUserDetailsViewFailed(message)
    }
}
