/*
 * Shows the signed-in patient's relatives as a paged, pull-to-refresh list, where the user can
 * approve, reject or delete each entry or share an invitation. Each network action shows a
 * progress dialog and runs through a RelativesPresenterImpl that is created on first use. The
 * presenter answers through the RelativesView callbacks in this class. Row actions come from the
 * adapter through onAgree, onReject and onDel, which store the chosen row (and the wanted status)
 * before a confirm dialog sends the request, so the success callbacks can patch that row in place.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.RelativeListAdapter
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.Relative
import com.pelnefen.android.bloodsugar.bean.RelativesEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.RelativePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.RelativesPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.RelativesView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.NetworkUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout
import kotlinx.android.synthetic.main.activity_relative_list.*

/**
 * 我的亲友列表
 */
class RelativeListActivity : BaseActivity(), RelativesView, RelativeListAdapter.OnHandleListener {
    private val TAG = "RelativeListActivity"
    // The adapter is given this same list, so it is only changed in place (clear, addAll, remove)
    // and then notifyDataSetChanged is called; replacing the reference would leave the adapter
    // showing the old list.
    var list: ArrayList<Relative>? = ArrayList()
    var accessToken: String? = null
    // Read from preferences in initData, defaulting to 0 when absent; the request methods unwrap
    // it with !!, so initData must run before any request, as initView arranges.
    var patientId: Int? = null
    // Turns false once a page comes back short or empty and only becomes true again on
    // pull-to-refresh.
    var canLoadMore = true
    var pageNum = 1
    var relativePresenter: RelativePresenter? = null
    var relativeListAdapter: RelativeListAdapter? = null
    var customDialog: CustomDialog? = null
    // The row the current dialog was opened for; the update and delete success callbacks change
    // this object.
    var relative: Relative? = null
    // String form of the status being requested ("1" agree, "2" reject), copied into the row's
    // patientVerifyStatus when the update succeeds.
    var targetStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relative_list)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        initTitle()
        initData()
        initListView()
        // pageNum already starts at 1, so this first response takes the replace branch in
        // RelativesViewSuccess.
        loadData(1)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("我的亲友")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
    }

    private fun initListView() {
        relativeListAdapter = RelativeListAdapter(list!!, this, this)
        refereshListView.setAdapter(relativeListAdapter)
        refereshListView.setOnRefreshListener(object : RefereshListView.OnRefreshListener {
            override fun onRefresh() {
                LogUtil.i(TAG, "下拉刷新")
                // Resetting the page and re-enabling paging makes the response replace the whole
                // list.
                pageNum = 1
                canLoadMore = true
                loadData(pageNum)
            }
        })
        refereshListView.setOnLoadMoreListener(object : RefereshListView.OnLoadMoreListener {
            override fun onLoadMore() {
                LogUtil.i(TAG, "上拉加载")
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

    // The page argument only goes to the server; RelativesViewSuccess decides between replace and
    // append from the pageNum field, so callers pass pageNum or 1 while pageNum is 1.
    private fun loadData(page: Int) {
        showProgressDialog("处理中")
        if (relativePresenter == null) {
            relativePresenter = RelativesPresenterImpl(this)
        }
        relativePresenter!!.getRelativeList(accessToken!!, patientId!!, page, Constant.LIST_PAGE_SIZE)
    }

    private fun updateRelativeStatus(item: Relative, status: Int) {
        showProgressDialog("处理中")
        if (relativePresenter == null) {
            relativePresenter = RelativesPresenterImpl(this)
        }
        // The status goes to the server as an Int, while the row is later updated locally from the
        // matching targetStatus string.
        relativePresenter!!.updateRelativeStatus(accessToken!!, patientId!!, item.relativesPatientId!!, status)
    }

    private fun deletePatientRelativesRelated(item: Relative) {
        showProgressDialog("处理中")
        if (relativePresenter == null) {
            relativePresenter = RelativesPresenterImpl(this)
        }
        // Deletion needs both the relative's open id and patient id; if either is null, the !!
        // throws before any request is sent.
        relativePresenter!!.deletePatientRelativesRelated(accessToken!!, patientId!!, item.relativesOpenId!!, item.relativesPatientId!!)
    }

    @OnClick(R.id.btn_add)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_add -> {
                val fullName = SharePreferUtil.getString("fullName", "")
                if (NetworkUtil.CheckNetworkConnected()) {
                    // The invitation title is the stored full name followed by a fixed suffix;
                    // without a network connection only the noNetwork2 message is shown.
                    WxShareAndLoginUtils.shareInvitationRelative(this@RelativeListActivity, patientId!!, "$fullName" + "的亲友邀请", "", -1)
                } else {
                    val networkStr = getString(R.string.noNetwork2)
                    ToastUtil.ShowToast(networkStr)
                }
            }
        }
    }

    /**
     * 我的亲友列表返回
     */
    override fun RelativesViewSuccess(result: RelativesEntity) {
        dismissProgressDialog()
        if (result.data != null) {
            if (result.data!!.records != null) {
                // A short page marks the end. For example, with a page size of 10, a response of 7
                // records stops further load-more requests.
                if (result.data!!.records!!.size < Constant.LIST_PAGE_SIZE) {
                    canLoadMore = false
                }
                // Page 1 replaces the rows so a refresh never duplicates entries; later pages
                // append and close the load-more footer instead.
                if (pageNum == 1) {
                    list!!.clear()
                    list!!.addAll(result.data!!.records!!)
                    refereshListView.finishRefresh()
                } else {
                    list!!.addAll(result.data!!.records!!)
                    refereshListView.finishLoadMore()
                }
                if (relativeListAdapter != null) {
                    relativeListAdapter!!.notifyDataSetChanged()
                }
            } else {
                canLoadMore = false
                refereshListView.finishRefresh()
                refereshListView.finishLoadMore()
            }
        } else {
            canLoadMore = false
            refereshListView.finishRefresh()
            refereshListView.finishLoadMore()
        }

        // The empty view is only used for the first page; an empty later page leaves the rows
        // already loaded visible.
        if (pageNum == 1) {
            if (result.data == null || result.data!!.records == null || result.data!!.records!!.isEmpty()) {
                layout_empty.setVisibility(View.VISIBLE)
                refereshListView.setVisibility(View.INVISIBLE)
                return
            }
        }
        layout_empty.setVisibility(View.INVISIBLE)
        refereshListView.setVisibility(View.VISIBLE)
    }

    override fun RelativesViewFailed(message: String?) {
        dismissProgressDialog()
        // Undoes the increment made in onLoadMore; page 1 is never lowered.
        if (pageNum > 1) pageNum--
        refereshListView.finishRefresh()
        refereshListView.finishLoadMore()
        if (relativeListAdapter != null) {
            relativeListAdapter!!.notifyDataSetChanged()
        }
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }


    /**
     * 修改亲友申请关系
     */
    override fun updateRelativeViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // The row's status changes only when code is 0; the adapter is redrawn in both cases, and
        // the server message is preferred over the fixed text.
        if (result.code == 0) relative!!.patientVerifyStatus = targetStatus
        relativeListAdapter!!.notifyDataSetChanged()
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun updateRelativeViewFailed(message: String?) {
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("操作失败!请重试！")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    /**
     * 删除亲友申请关系
     */
    override fun delRelativeViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Removes the row held in relative when code is 0; if the list no longer contains it, the
        // list stays as it is.
        if (result.code == 0) list!!.remove(relative!!)
        relativeListAdapter!!.notifyDataSetChanged()
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun delRelativeViewFailed(message: String?) {
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("操作失败!请重试！")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    // Status 1 is sent to the server and "1" is kept for the local update once it succeeds.
    override fun onAgree(item: Relative) {
        relative = item
        targetStatus = "1"
        showDialog("通过申请？", item, 1, false)
    }

    override fun onReject(item: Relative) {
        relative = item
        targetStatus = "2"
        showDialog("拒绝申请？", item, 2, false)
    }

    override fun onDel(item: Relative) {
        relative = item
        // No status is needed for deletion, so null is passed and isDel picks the delete request.
        showDialog("确认删除？", item, null, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        closeDialog()
    }

    fun closeDialog() {
        if (customDialog != null && customDialog!!.isShowing) {
            customDialog!!.dismiss()
        }
        // Cleared so the next showDialog builds a new dialog.
        customDialog = null
    }


    // One CustomDialog is reused, but its click listeners are set again on every call, so confirm
    // always acts on the latest item and status. Confirm closes the dialog first, then sends a
    // delete when isDel is true and otherwise a status update, which needs a non-null status.
    fun showDialog(message: String, item: Relative, status: Int?, isDel: Boolean) {
        if (customDialog == null) {
            customDialog = CustomDialog(this@RelativeListActivity, R.style.customDialog, R.layout.dialog_bind_doctor)
        }
        customDialog!!.show()
        val tvContent = customDialog!!.findViewById<TextView>(R.id.tv_content)
        val btnConfirm = customDialog!!.findViewById<Button>(R.id.btn_yes)
        val btnCancel = customDialog!!.findViewById<Button>(R.id.btn_no)
        tvContent.text = message

        btnConfirm.setOnClickListener {
            customDialog!!.dismiss()
            if (isDel) {
                deletePatientRelativesRelated(item)
            } else {
                updateRelativeStatus(item, status!!)
            }
        }
        btnCancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }
}
