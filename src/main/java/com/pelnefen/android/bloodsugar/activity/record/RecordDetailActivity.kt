/*
 * Shows a paged list of detail records of one record type for the stored patient. The access token
 * and patient id come from shared preferences and the record type from the launching intent; the
 * type also picks the title. Pull-to-refresh and load-more both go through loadData, which asks
 * the presenter for one page. The presenter answers through the success or failure callback, and
 * these use the shared pageNum and canLoadMore to replace or extend the list and stop the list's
 * loading indicators.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.os.Bundle

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.RecordDetailListAdapter
import com.pelnefen.android.bloodsugar.bean.RecordDataDetailEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataDetailPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataDetailPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.RecordDataDetailView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.RefereshListView
import kotlinx.android.synthetic.main.activity_record_detail.*

class RecordDetailActivity : BaseActivity(), RecordDataDetailView {

    private val TAG = "RecordDetailActivity"

    // Filled by initData, which must run before loadData, because loadData unwraps these with !!
    // and throws if one is still null, such as when the intent carries no record type.
    var accessToken: String? = null
    var patientId: Int? = null
    var recordType: String? = null
    // The adapter keeps this same list instance, so it is changed in place and never reassigned,
    // and notifyDataSetChanged then shows the change.
    var list: ArrayList<RecordDataDetailEntity.RecordDataListBean>? = ArrayList()
    var recordDetailListAdapter: RecordDetailListAdapter? = null
    /**
     * 是否能够加载更多
     */
    var canLoadMore = true
    /**
     * 分页页数
     */
    var pageNum = 1
    /**
     * P层接口
     */
    var recordDataDetailPresenter: RecordDataDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_detail)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    // initData runs first because initTitle reads recordType and loadData reads all three stored
    // values.
    override fun initView() {
        initData()
        initTitle()
        initListView()
        loadData(1)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
        // A record type that matches none of the constants leaves the title empty.
        appTitle.setAppTitle(
            when {
                recordType == Constant.recordType.TESTS_REPORT -> "检验详情"
                recordType == Constant.recordType.HEALTH_CHECKS_REPORT -> "体检详情"
                recordType == Constant.recordType.BLOOD_PRESSURE -> "血压详情"
                recordType == Constant.recordType.BLOOD_FAT -> "血脂详情"
                recordType == Constant.recordType.BMI -> "BMI详情"
                recordType == Constant.recordType.MICROALBUMINURIA -> "尿微量白蛋白详情"
                recordType == Constant.recordType.URINE -> "尿酮详情"
                else -> ""
            }
        )
    }

    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        // Falls back to 0 when no patient id has been stored.
        patientId = SharePreferUtil.getInt("patientId", 0)
        recordType = intent.getStringExtra(Constant.recordType.SP_RECORD_TYPE)
    }

    private fun initListView() {
            recordDetailListAdapter = RecordDetailListAdapter(list!!, this)
            refereshListView.adapter = recordDetailListAdapter
            refereshListView.setOnRefreshListener(object : RefereshListView.OnRefreshListener {
                override fun onRefresh() {
                    LogUtil.i(TAG, "下拉刷新")
                    // Refresh goes back to the first page and reopens paging, so a list that had
                    // reached its end can load more again.
                    pageNum = 1
                    canLoadMore = true
                    loadData(pageNum)
                }
            })
            refereshListView.setOnLoadMoreListener(object : RefereshListView.OnLoadMoreListener {
                override fun onLoadMore() {
                    LogUtil.i(TAG, "上拉加载")
                    // The page is advanced before the check, so the success callback sees the new
                    // number and appends rather than replaces.
                    pageNum++
                    if (canLoadMore) {
                        loadData(pageNum)
                    } else {
                        ToastUtil.ShowToast("没有更多数据了")
                        refereshListView.finishLoadMore()
                    }
                }
            })
    }

    private fun loadData(page: Int) {
        // The presenter is created on the first load and reused for every later page.
        if (recordDataDetailPresenter == null) {
            recordDataDetailPresenter = RecordDataDetailPresenterImpl(this)
        }
        recordDataDetailPresenter!!.getRecordDataDetail(
            accessToken!!,
            patientId!!,
            recordType!!,
            page,
            Constant.LIST_PAGE_SIZE
        )
    }

    override fun getRecordDataDetailSuccess(result: RecordDataDetailEntity) {
        if (result.data != null && result.data!!.records != null) {
            // A short page marks the end: with a page size of 10, a reply of 7 records sets
            // canLoadMore to false, while exactly 10 leaves it true.
            if (result.data!!.records!!.size < Constant.LIST_PAGE_SIZE) {
                canLoadMore = false
            }
            // Page 1 replaces the current rows, and later pages are added after them.
            if (pageNum == 1) {
                list!!.clear()
                list!!.addAll(result.data!!.records!!)
                refereshListView.finishRefresh()
            } else {
                list!!.addAll(result.data!!.records!!)
                refereshListView.finishLoadMore()
            }
            recordDetailListAdapter?.notifyDataSetChanged()
        } else {
            // With no records in the reply, paging stops and both indicators are closed, since
            // either kind of load may have been pending.
            canLoadMore = false
            refereshListView.finishRefresh()
            refereshListView.finishLoadMore()
        }
    }

    override fun getRecordDataDetailFailed(message: String?) {
        // Undoes the advance made by load-more, so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--
        }
        refereshListView.finishRefresh()
        refereshListView.finishLoadMore()
        recordDetailListAdapter?.notifyDataSetChanged()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }
}
