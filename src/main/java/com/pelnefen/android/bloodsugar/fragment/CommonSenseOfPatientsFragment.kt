/*
 * Shows a list of coursewares and opens a detail screen for the tapped one. initData reads the
 * stored access token and calls the presenter's courseware method with it and the numbers 1 and
 * 100. The presenter reports back through coursewareViewSuccess, which keeps the result list and
 * sets the adapter. The click listener indexes that same list by position.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.CommonSenseOfPatientsActivity
import com.pelnefen.android.bloodsugar.adapter.CoursewareAdapter
import com.pelnefen.android.bloodsugar.bean.Courseware
import com.pelnefen.android.bloodsugar.bean.CoursewareEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.CoursewarePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.CoursewarePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.CoursewareView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

class CommonSenseOfPatientsFragment : BaseFragment(),CoursewareView{
var coursePresenter:CoursewarePresenter?=null
    var coursewareAdapter:CoursewareAdapter?=null
    var list:ArrayList<Courseware>?=null
    /**
     * The list and the adapter are given the same result.coursewares, so a clicked row's position
     * indexes list directly.
     */
    override fun coursewareViewSuccess(result: CoursewareEntity) {
        list=result.coursewares
        coursewareAdapter= CoursewareAdapter(result.coursewares,context!!)
        findViewByIdCached<ListView>(this, R.id.lv_courseware).adapter=coursewareAdapter
    }

    /**
     * On failure the list view gets no adapter, so no rows exist to be clicked.
     */
    override fun coursewareViewFailed(message: String?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.commonsenseofpatients, container, false)
        ButterKnife.bind(this, v!!)
        return v
    }

    override fun initData() {
     val token=SharePreferUtil.getString("accessToken","")
        coursePresenter=CoursewarePresenterImpl(this)
        // The listener is set before the result arrives, but it reads list only when a row is
        // clicked, and rows exist only after a successful response.
        coursePresenter!!.courseware(token!!,1,100)
        findViewByIdCached<ListView>(this, R.id.lv_courseware).setOnItemClickListener { parent, view, position, id ->
            val intent=Intent(context,CommonSenseOfPatientsActivity::class.java)
            intent.putExtra("coursewareId",list!![position].coursewareId)
            startActivity(intent)
        }
    }
}
