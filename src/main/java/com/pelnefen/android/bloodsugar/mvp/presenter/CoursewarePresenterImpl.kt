/*
 * Forwards a paged courseware request to CoursewareModel with this presenter as the listener. The
 * loaded CoursewareEntity or failure message is relayed to the view unchanged. Page number and
 * page size are passed straight through and are not checked here.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CoursewareEntity
import com.pelnefen.android.bloodsugar.mvp.model.CoursewareModel
import com.pelnefen.android.bloodsugar.mvp.model.CoursewareModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.CoursewareView

class CoursewarePresenterImpl(val coursewareView: CoursewareView):CoursewarePresenter,CoursewarePresenter.onCoursewareListener {

    val coursewareModel: CoursewareModel = CoursewareModelImpl()

    override fun courseware(accessToken: String, pageNumber: Int, pageSize: Int) {
        coursewareModel.courseware(this,accessToken,pageNumber,pageSize)
    }

    override fun loadCoursewareSuccess(result: CoursewareEntity) {
        coursewareView.coursewareViewSuccess(result)
    }

    override fun loadCoursewareFailed(message: String?) {
        coursewareView.coursewareViewFailed(message)
    }
}
