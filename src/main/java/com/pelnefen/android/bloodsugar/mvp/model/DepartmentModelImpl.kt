/*
 * Fetches departments through the shared Retrofit service. The call runs on an IO thread, and
 * either the result or the error message reaches a stored listener on the main thread.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.DepartmentPresenter.onDepartmentListener
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DepartmentModelImpl : DepartmentModel {
    var mOnDepartmentListener: onDepartmentListener? = null

    override fun loadDepartment(onDepartmentListener: onDepartmentListener) {
        // Only the first listener is kept; a listener passed on a later call is ignored.
        if (this.mOnDepartmentListener == null) {
            this.mOnDepartmentListener = onDepartmentListener
        }
        val retrofitService = RetrofitUtils.retrofitService
        // The argument 2 is fixed in code, so this request never varies with caller input.
        val observable = retrofitService.LoadDepartment(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                Consumer {
                    if (mOnDepartmentListener != null) {
                        mOnDepartmentListener!!.loadDepartmentSuccess(it)
                    }
                },
                Consumer {
                    if (mOnDepartmentListener != null) {
                        mOnDepartmentListener!!.loadDepartmentFailed(it.message)
                    }
                })

    }
}
