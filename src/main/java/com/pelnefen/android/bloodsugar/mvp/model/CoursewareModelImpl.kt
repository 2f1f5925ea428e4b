/*
 * Loads a page of courseware through the shared Retrofit service on an IO thread and reports the
 * result to a presenter listener on the main thread. Only the first listener passed is stored, and
 * later calls keep reporting to it.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.CoursewarePresenter.onCoursewareListener
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CoursewareModelImpl : CoursewareModel {

    var mOnCourseListener: onCoursewareListener? = null

    override fun courseware(onCoursewareListener: onCoursewareListener, accessToken: String, pageNumber: Int, pageSize: Int) {
        if (this.mOnCourseListener == null) {
            this.mOnCourseListener = onCoursewareListener
        }
        val retrofitService = RetrofitUtils.retrofitService
        val observable = retrofitService.courseware(accessToken, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
                Consumer {
                    if (mOnCourseListener != null) {
                        mOnCourseListener!!.loadCoursewareSuccess(it)
                    }
                },
                Consumer {
                    if (mOnCourseListener != null) {
                        mOnCourseListener!!.loadCoursewareFailed(it.message)
                    }
                })
    }
}
