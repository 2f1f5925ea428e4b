/*
 * Posts a guardian entity through the Retrofit service on the IO scheduler and reports success or
 * failure to a listener on the Android main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddGuardianPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddGuardianModelImpl : AddGuardianModel {

    var mOnAddGuardianPresenter: AddGuardianPresenter.onAddGuardianListener? = null
    override fun addGuardian(mOnAddGuardianPresenter: AddGuardianPresenter.onAddGuardianListener, accessToken: String, entity: GuarDianEntity) {
        // The listener is stored only on the first call, and later calls keep reporting to that
        // first one.
        if (this.mOnAddGuardianPresenter==null)
            this.mOnAddGuardianPresenter = mOnAddGuardianPresenter

        val observable = RetrofitUtils.getRetrofitService()
                .addGuardian(accessToken, entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Here entity is the server response, shadowing the GuarDianEntity argument. Errors pass
        // only e.message, which can be null.
        observable.subscribe({ entity ->
            this.mOnAddGuardianPresenter?.addGuardianSuccess(entity)
        }, { e ->
            this.mOnAddGuardianPresenter?.addGuardianFailed(e.message);
        })
    }

}
