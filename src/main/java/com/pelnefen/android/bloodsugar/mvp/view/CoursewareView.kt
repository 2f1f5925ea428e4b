/*
 * Screen-side callbacks for the courseware request: a CoursewareEntity on success, and a nullable
 * message on failure.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CoursewareEntity

/**
 * 课件 V 接口
 */
interface CoursewareView {
    fun coursewareViewSuccess(result: CoursewareEntity)
    fun coursewareViewFailed(message: String?)
}
