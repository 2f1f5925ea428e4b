/*
 * Shows a paged, searchable list of doctors for the current patient and lets the patient bind one
 * of them. Search text and the doctor/hospital category feed loadData, which asks
 * AddDoctorListPresenterImpl for a page. The presenter answers through addDoctorListViewSuccess or
 * addDoctorListViewFailed, which fill the shared list and drive the refresh view and the empty
 * state. The field pageNum is shared between requests and callbacks, and the success handler reads
 * it to decide whether to replace or append, so it must be set before loadData runs. Binding goes
 * through a confirmation and then AddDoctorPresenterImpl, whose code 0 reply closes the screen.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.DoctorListAdapter
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.Doctor
import com.pelnefen.android.bloodsugar.bean.DoctorListEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorListPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddDoctorListView
import com.pelnefen.android.bloodsugar.mvp.view.AddDoctorView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.showDialog
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.RefereshListView
import kotlinx.android.synthetic.main.activity_add_doctor.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 添加医生
 */
class AddDoctorActivity : BaseActivity(), AddDoctorListView, AddDoctorView {

    private val TAG = "AddDoctorActivity"

    var customDialog: CustomDialog? = null

    /**
     * Read once on first access; falls back to 0 when no patientId is stored.
     */
    val patientId by lazy { SharePreferUtil.getInt("patientId", 0) }
    /**
     * The !! throws on first access if the stored value comes back null.
     */
    val accessToken by lazy { SharePreferUtil.getString("accessToken", "")!! }

    /**
     * Trimmed search text, sent as one of the two text filters depending on searchCategory.
     */
    var mSearchName = ""

    /**
     * Scope for the bind-confirmation coroutines; cancelled in onDestroy so a pending confirmation
     * cannot reach the presenter after the screen is gone.
     */
    private val bindScope = MainScope()

    /**
     * Wraps the same list instance that the list callbacks mutate, so notifyDataSetChanged is
     * enough to show changes. It is declared above list, which works because lazy defers
     * construction until initListView, after list is set.
     */
    val doctorListAdapter by lazy {
        DoctorListAdapter(list, this, object : DoctorListAdapter.OnItemClickListener {
            override fun onBindClick(item: Doctor) {
                bindScope.launch {
                    // Suspends until the dialog is answered, and a false result abandons the bind.
                    // The literal 1 is passed straight through as the relationship argument.
                    val showDialog: Boolean = this@AddDoctorActivity.showDialog("是否绑定？")
                    if (!showDialog) {
                        return@launch
                    }
                    addDoctorPresenter.addDoctor(accessToken, patientId, item.doctorId, 1)
                }
            }

            override fun onUnbindClick(item: Doctor) {
            }
        })
    }
    var list: ArrayList<Doctor> = ArrayList()

    /**
     * Set to false once a page returns fewer than LIST_PAGE_SIZE records or no data. Any
     * request for page 1 sets it back to true.
     */
    var canLoadMore: Boolean = true
    /**
     * Page currently requested, starting at 1; load-more increments it, and a failed request
     * decrements it again.
     */
    var pageNum: Int = 1

    val addDoctorListPresenter by lazy { AddDoctorListPresenterImpl(this) }
    val addDoctorPresenter by lazy { AddDoctorPresenterImpl(this) }

    /**
     * With 1, mSearchName goes into the first text filter of getPatientAddDoctorList; with 2, into
     * the second. onViewClicked ties these values to the doctor and hospital tabs.
     */
    var searchCategory = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_doctor)
        ScreenManager.getScreenManager().addActivity(this)
        // Must run before initView so the @OnClick handler is wired before any view is used.
        ButterKnife.bind(this)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        bindScope.cancel()
    }

    /**
     * The adapter and listeners are installed before the first page-1 request, so its response has
     * a list to fill.
     */
    override fun initView() {
        initTitle()
        initData()
        initListView()
        initSearch()
        loadData(pageNum)
    }

    private fun initData() {
    }


    private fun initSearch() {
        // The search key reloads page 1 and hides the keyboard; returning true consumes that
        // action, and any other action is left to the default handling.
        et_search.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchName = et_search.text.toString().trim()
                pageNum = 1
                loadData(pageNum)
                AppUtils.hideKeyboard(et_search)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Every edit reloads page 1, so each change issues a request. When the text is
            // cleared, the reload goes out before the category resets to 1, so it still uses the
            // previous category.
            override fun afterTextChanged(editable: Editable?) {
                mSearchName = editable.toString().trim()
                LogUtil.i(TAG, "【搜索内容】：$mSearchName")
                pageNum = 1
                loadData(1)
                if (TextUtils.isEmpty(mSearchName)) {
                    layout_search_category.visibility = View.GONE
                    searchCategory = 1
                    setSearchCategoryStyle(1)
                }
            }
        })
    }

    private fun initListView() {
        refereshListView.setAdapter(doctorListAdapter)

        refereshListView.setOnRefreshListener(object : RefereshListView.OnRefreshListener {
            override fun onRefresh() {
                LogUtil.i(TAG, "下拉刷新")
                pageNum = 1
                canLoadMore = true
                loadData(pageNum)
            }
        })

        refereshListView.setOnLoadMoreListener(object : RefereshListView.OnLoadMoreListener {
            // pageNum advances before the canLoadMore check; when loading has stopped, only a
            // toast is shown and the footer is closed.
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

    /**
     * Category 1 sends mSearchName as the first text filter and an empty second one; category 2
     * swaps them; any other value sends no request.
     */
    private fun loadData(pageNum: Int) {
        if (pageNum == 1) canLoadMore = true
        if (searchCategory == 1) {
            addDoctorListPresenter.getPatientAddDoctorList(accessToken, patientId, mSearchName, "", pageNum, Constant.LIST_PAGE_SIZE)
        } else if (searchCategory == 2) {
            addDoctorListPresenter.getPatientAddDoctorList(accessToken, patientId, "", mSearchName, pageNum, Constant.LIST_PAGE_SIZE)
        }
    }


    /**
     * Shows a progress dialog that addDoctorViewSuccess or addDoctorViewFailed later dismisses.
     */
    private fun bindDoctor(doctorId: Int, bind: Int) {
        showProgressDialog("处理中")
        addDoctorPresenter.addDoctor(accessToken, patientId, doctorId, bind)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("添加医生")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    /**
     * Uses the field pageNum, not the page the request was sent for. For example, 7 records when
     * LIST_PAGE_SIZE is 10 stops further loading; on page 1 they replace the list, and on later
     * pages they are appended.
     */
    override fun addDoctorListViewSuccess(result: DoctorListEntity) {
        if (result.data != null && result.data!!.records != null) {
            if (result.data!!.records!!.size < Constant.LIST_PAGE_SIZE) {
                canLoadMore = false
            }
            if (pageNum == 1) {
                // 下拉刷新
                list.clear()
                list.addAll(result.data!!.records!!)
                refereshListView.finishRefresh()
            } else {
                // 上滑加载
                list.addAll(result.data!!.records!!)
                refereshListView.finishLoadMore()
            }
            // The category bar appears only after a non-empty first page for a non-empty search.
            if (pageNum == 1 && !TextUtils.isEmpty(mSearchName) && result.data!!.records!!.isNotEmpty()) {
                layout_search_category.visibility = View.VISIBLE
            }
            doctorListAdapter.notifyDataSetChanged()
        } else {
            // A null data or records payload closes both the refresh and the load-more indicators,
            // since either request may be pending.
            canLoadMore = false
            refereshListView.finishRefresh()
            refereshListView.finishLoadMore()
        }
        // The empty state applies only on page 1, so an empty later page leaves existing rows
        // visible. The category bar is shown so the user can switch to the other category.
        if (pageNum == 1 && (result.data == null || result.data!!.records == null || result.data!!.records!!.isEmpty())) {
            layout_empty.visibility = View.VISIBLE
            if (searchCategory == 1) {
                tv_empty_txt.text = "您搜索的医生暂未签约"
            } else {
                tv_empty_txt.text = "暂无此医院"
            }
            refereshListView.visibility = View.INVISIBLE
            layout_search_category.visibility = View.VISIBLE
        } else {
            layout_empty.visibility = View.INVISIBLE
            refereshListView.visibility = View.VISIBLE
        }

    }

    /**
     * Undoes the load-more increment so the next pull asks for the same page again; page 1 is
     * never decremented.
     */
    override fun addDoctorListViewFailed(msg: String?) {
        refereshListView.finishRefresh()
        refereshListView.finishLoadMore()
        if (pageNum > 1) pageNum--
        doctorListAdapter.notifyDataSetChanged()
        if (msg != null) {
            ToastUtil.ShowToast(msg)
        }
    }

    /**
     * Clears the field after dismissing, so the next showDialog builds a new dialog.
     */
    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        customDialog = null
    }

    /**
     * Reuses an existing dialog but sets the text and both buttons again on each call, so the
     * confirm listener carries the latest doctorId.
     */
    fun showDialog(str: String, doctorId: Int) {
        if (customDialog == null) {
            customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog_bind_doctor)
        }
        customDialog!!.show()
        val tv_content = customDialog!!.findViewById<View>(R.id.tv_content) as TextView
        val btn_yes = customDialog!!.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = customDialog!!.findViewById<View>(R.id.btn_no) as Button
        tv_content.text = str
        btn_yes.setOnClickListener {
            customDialog!!.dismiss()
            bindDoctor(doctorId, Constant.doctorRelationshipType.BIND)
        }
        btn_no.setOnClickListener { customDialog!!.dismiss() }
    }

    /**
     * Code 0 counts as success: show the server message or a default one, then finish. Any other
     * code keeps the screen open.
     */
    override fun addDoctorViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
            finish()
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun addDoctorViewFailed(msg: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(msg!!)
    }

    /**
     * Tapping the tab that is already active does nothing; switching reloads page 1 under the new
     * category, then restyles the tabs.
     */
    @OnClick(R.id.layout_category_doctor, R.id.layout_category_hospital)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_category_doctor -> if (searchCategory != 1) {
                searchCategory = 1
                pageNum = 1
                loadData(1)
                setSearchCategoryStyle(1)
            }
            R.id.layout_category_hospital -> if (searchCategory != 2) {
                searchCategory = 2
                pageNum = 1
                loadData(1)
                setSearchCategoryStyle(2)
            }
        }
    }

    /**
     * The parameter shadows the field and only changes styling; values other than 1 and 2 leave
     * both tabs as they are.
     */
    fun setSearchCategoryStyle(searchCategory: Int) {
        if (searchCategory == 1) {
            tv_category_doctor.setTextColor(resources.getColor(R.color.c4))
            tv_category_hospital.setTextColor(resources.getColor(R.color.c2))
            line_doctor.visibility = View.VISIBLE
            line_hospital.visibility = View.GONE
        } else if (searchCategory == 2) {
            tv_category_doctor.setTextColor(resources.getColor(R.color.c2))
            tv_category_hospital.setTextColor(resources.getColor(R.color.c4))
            line_doctor.visibility = View.GONE
            line_hospital.visibility = View.VISIBLE
        }
    }
}
