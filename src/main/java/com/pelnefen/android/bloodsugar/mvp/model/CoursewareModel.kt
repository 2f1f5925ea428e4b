/*
 * Contract for loading one page of courseware using an access token, page number and page size.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.CoursewarePresenter.onCoursewareListener

interface CoursewareModel {
    fun courseware(onCoursewareListener: onCoursewareListener, accessToken: String, pageNumber: Int, pageSize: Int)
}
