/*
 * Declares a paged courseware load, which takes a page number and a page size, and the listener
 * that receives a CoursewareEntity or a failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CoursewareEntity

interface CoursewarePresenter{

    fun courseware(accessToken: String, pageNumber: Int, pageSize: Int)

    interface onCoursewareListener{
        fun loadCoursewareSuccess(result: CoursewareEntity)

        fun loadCoursewareFailed(message: String?)
    }
}
