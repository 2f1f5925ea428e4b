/*
 * Shows a searchable, paged list of the current patient's doctors and lets the user bind or unbind
 * each one. loadData asks DoctorListPresenterImpl for a page, and doctorListViewSuccess merges the
 * records into `list`, which DoctorListAdapter displays. Item clicks in the adapter first ask for
 * confirmation and store the doctor in curDoctor. They then call AddDoctorPresenterImpl, whose
 * callbacks reuse the bind handlers, or BindDoctorPresenterImpl.delDoctorRelation. The refresh,
 * load-more, search and response handlers all share pageNum and canLoadMore, and the success
 * handlers read curDoctor, so it must be set before each request.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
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
import com.pelnefen.android.bloodsugar.bean.MessageCount
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.mvp.presenter.AddDoctorPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.BindDoctorPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.DoctorListPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddDoctorView
import com.pelnefen.android.bloodsugar.mvp.view.BindDoctorView
import com.pelnefen.android.bloodsugar.mvp.view.DoctorListView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.showDialog
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.RefereshListView

import kotlinx.android.synthetic.main.activity_bind_doctor.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Both presenters created with `this` report back through the DoctorListView and BindDoctorView
 * callbacks implemented here.
 */
class BindDoctorActivity : BaseActivity(), DoctorListView, BindDoctorView {
    private val TAG = "BindDoctorActivity"
    /**
     * Read once from shared preferences on first access, falling back to 0; a value stored later
     * is not picked up by this activity instance.
     */
    val patientId: Int by lazy { SharePreferUtil.getInt("patientId", 0) }
    val accessToken: String by lazy {
        SharePreferUtil.getString("accessToken", "")!!
    }
    /**
     * The current search filter, empty until the user types; every list request sends it.
     */
    var doctorName = ""
    /**
     * Both outcomes of addDoctor are forwarded to bindDoctorViewSuccess and bindDoctorViewFailed,
     * so a bind request ends up in the same handlers as a bindDoctorPresenter request.
     */
    val addDoctorPresenter: AddDoctorPresenterImpl by lazy {
        AddDoctorPresenterImpl(object : AddDoctorView {
            override fun addDoctorViewSuccess(result: CommNoDataEntity) {
                bindDoctorViewSuccess(result)
            }

            override fun addDoctorViewFailed(message: String?) {
                bindDoctorViewFailed(message)
            }
        })
    }
    /**
     * Changed in place and followed by notifyDataSetChanged; none of the shown code assigns it
     * after the adapter is built with it.
     */
    var list = ArrayList<Doctor>()
    val doctorListAdapter: DoctorListAdapter by lazy {
        DoctorListAdapter(
            list,
            this@BindDoctorActivity,
            object : DoctorListAdapter.OnItemClickListener {
                override fun onBindClick(item: Doctor) {
                    // The imported two-argument showDialog (not the three-argument member
                    // overload) yields whether the user confirmed; declining returns before any
                    // request is made.
                    MainScope().launch {
                        val isTrue = showDialog(this@BindDoctorActivity, "是否绑定？")
                        if (!isTrue) {
                            return@launch
                        }
                        // curDoctor is set only after confirmation, so the success handler acts on
                        // the doctor the user just chose.
                        curDoctor = item
                        addDoctorPresenter.addDoctor(accessToken, patientId, item.doctorId, 1)
                    }
                }


                override fun onUnbindClick(item: Doctor) {
                    MainScope().launch {
                        val isTrue = showDialog(this@BindDoctorActivity, "是否解除绑定？")
                        if (!isTrue) {
                            return@launch
                        }
                        curDoctor = item
                        bindDoctorPresenter.delDoctorRelation(accessToken, patientId, item.doctorId)
                    }
                }

            })
    }
    /**
     * Becomes false once a page comes back shorter than LIST_PAGE_SIZE or without data, and is
     * reset to true by refresh, search and successful binding.
     */
    var canLoadMore = true
    /**
     * The page last requested; doctorListViewSuccess reads it to decide between replacing and
     * appending.
     */
    var pageNum: Int = 1
    val doctorListPresenter: DoctorListPresenterImpl by lazy {
        DoctorListPresenterImpl(this)
    }
    val bindDoctorPresenter: BindDoctorPresenterImpl by lazy {
        BindDoctorPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bind_doctor)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    override fun initView() {
        initTitle()
        initData()
        initListView()
        initSearch()
        loadData(1)
    }

    private fun initSearch() {
        et_search.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                doctorName = p0.toString().trim()
                // A new search always starts again from the first page
                pageNum = 1
                canLoadMore = true
                // afterTextChanged runs on every edit, so each change to the text sends a new
                // page-1 request with the trimmed text.
                loadData(1)

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }


    private fun initListView() {
        refereshListView.adapter = doctorListAdapter
        refereshListView.setOnRefreshListener(object : RefereshListView.OnRefreshListener {
            override fun onRefresh() {
                LogUtil.i(TAG, "下拉刷新")
                pageNum = 1
                canLoadMore = true
                loadData(pageNum)
            }

        })
        refereshListView.setOnLoadMoreListener(object : RefereshListView.OnLoadMoreListener {
            override fun onLoadMore() {
                LogUtil.i(TAG, "上拉加载")
                // The counter advances before canLoadMore is checked, so it also moves when no
                // request is sent; doctorListViewFailed steps it back after a failed request.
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
     * The argument is only the page sent to the server, while doctorListViewSuccess reads the
     * field, so callers update the field first.
     */
    private fun loadData(pageNum: Int) {
        doctorListPresenter.getPatientRelationDoctorList(
            accessToken,
            patientId,
            doctorName,
            "",
            pageNum,
            Constant.LIST_PAGE_SIZE
        )
    }


    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("我的医生")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    /**
     * For example, a page one record short of LIST_PAGE_SIZE still gets merged but stops further
     * load-more requests.
     */
    override fun doctorListViewSuccess(result: DoctorListEntity) {
        if (result.data != null) {
            if (result.data.records != null) {
                if (result.data.records.size < Constant.LIST_PAGE_SIZE) {
                    canLoadMore = false
                }
                // Page 1 replaces the whole list, which is how refresh and a new search drop stale
                // rows; later pages are appended.
                if (pageNum == 1) {//刷新加载
                    list.clear()
                    list.addAll(result.data.records)
                    refereshListView.finishRefresh()
                } else {
                    list.addAll(result.data.records)
                    refereshListView.finishLoadMore()
                }
                doctorListAdapter.notifyDataSetChanged()
            } else {
                // No record list came back, so both finish calls are made, because the code does
                // not track whether a refresh or a load-more is pending.
                canLoadMore = false
                refereshListView.finishRefresh()
                refereshListView.finishLoadMore()
            }
        } else {
            canLoadMore = false
            refereshListView.finishRefresh()
            refereshListView.finishLoadMore()
        }
        // The empty view appears only for an empty first page; an empty later page leaves the rows
        // already loaded on screen.
        if (pageNum == 1 && (result.data == null || result.data.records == null || result.data.records.isEmpty())) {
            layout_empty.visibility = View.VISIBLE
            refereshListView.visibility = View.INVISIBLE
        } else {
            layout_empty.visibility = View.INVISIBLE
            refereshListView.visibility = View.VISIBLE
        }
    }

    override fun doctorListViewFailed(message: String?) {
        refereshListView.finishRefresh()
        refereshListView.finishLoadMore()
        // Rolls back the increment from onLoadMore so the next pull retries the same page; page 1
        // is never decremented.
        if (pageNum > 1) pageNum--
        doctorListAdapter.notifyDataSetChanged()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }

    }

    @OnClick(R.id.btn_add)
    fun onViewClicked(view: View) {
        // Returns early when AppUtils.isDoubleClick(500) reports a repeated tap, so one tap opens
        // at most one AddDoctorActivity.
        if (AppUtils.isDoubleClick(500)) return
        when (view.id) {
            R.id.btn_add -> {
                startActivity(Intent(this@BindDoctorActivity, AddDoctorActivity::class.java))
            }

        }
    }


    /**
     * Shows a progress dialog, which each of the four presenter callbacks dismisses. A null or 0
     * relationship type deletes the relation; any other value binds with that type.
     */
    private fun bindDoctor(doctorId: Int, relationshipType: Int?) {
        showProgressDialog("处理中")
        if (relationshipType == null || relationshipType == 0)
            bindDoctorPresenter.delDoctorRelation(accessToken, patientId, doctorId)
        else
            bindDoctorPresenter.bindDoctor(accessToken, patientId, doctorId, relationshipType)
    }

    /**
     * 关闭自定义dialog
     */
    fun closeDialog() {
        // Dismisses the dialog only if it is showing, then drops the reference so the next
        // showDialog builds a new one; onDestroy calls this so no dialog outlives the activity.
        if (customDialog != null) {
            if (customDialog!!.isShowing)
                customDialog!!.dismiss()
        }
        customDialog = null
    }


    var customDialog: CustomDialog? = null
    var curDoctor: Doctor? = null

    /**
     * @param message          提示信息
     * @param relationshipType 绑定关系类型：为空或0时解除绑定
     */
    fun showDialog(message: String, doctorId: Int, relationshipType: Int?) {
        // The dialog is reused across calls, but the button listeners are set again each time, so
        // "yes" acts on the latest doctorId and relationshipType.
        if (customDialog == null) {
            customDialog = CustomDialog(this@BindDoctorActivity, R.style.customDialog, R.layout.dialog_bind_doctor)
        }
        customDialog!!.show()
        val tv_content = customDialog!!.findViewById<TextView>(R.id.tv_content)
        val btn_yes = customDialog!!.findViewById<Button>(R.id.btn_yes)
        val btn_no = customDialog!!.findViewById<Button>(R.id.btn_no)
        tv_content.text = message
        btn_yes.setOnClickListener {
            customDialog!!.dismiss()
            bindDoctor(doctorId, relationshipType)
        }
        btn_no.setOnClickListener { customDialog!!.dismiss() }

    }


    /**
     * On code 0 the list is reloaded from page 1 and curDoctor is also patched locally: an UNBIND
     * doctor is marked BIND, and a BIND doctor is removed from the list. When the reload returns,
     * the page-1 response replaces these local edits.
     */
    override fun bindDoctorViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        if (result.code == 0) {//成功
            pageNum = 1
            canLoadMore = true
            loadData(1)
            when (curDoctor!!.relationshipType) {
                Constant.doctorRelationshipType.UNBIND ->
                    curDoctor!!.relationshipType = Constant.doctorRelationshipType.BIND
                Constant.doctorRelationshipType.BIND -> {
                    list.remove(curDoctor!!)
                    // The unread count is negated before posting, e.g. unreadCount 3 posts
                    // MessageCount(-3, 0) on EventBus, matching the log that clears that many
                    // unread chats.
                    val messageCount = MessageCount((curDoctor!!.unreadCount * -1), 0)
                    LogUtil.i(TAG, "清除未读聊天数量：" + curDoctor!!.unreadCount * -1)
                    EventBus.getDefault().post(messageCount)
                }
            }
            doctorListAdapter.notifyDataSetChanged()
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

    override fun bindDoctorViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    /**
     * Unlike a bind, a successful unbind does not reload; it only removes curDoctor from the local
     * list, and leaves the list unchanged if no doctor is stored.
     */
    override fun delDoctorRelationViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        if (result.code == 0) {//成功
            curDoctor?.let {
                list.remove(it)
            }
            doctorListAdapter.notifyDataSetChanged()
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

    override fun delDoctorRelationViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)

    }

    /**
     * Builds WearDaoUtils on first use and reuses it afterwards, then returns the last unfinished
     * wear stored for patientId, or null if there is none.
     */
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null)
            wearDaoUtils = WearDaoUtils(this)
        return wearDaoUtils!!.queryLastNotFinishWearByPatientId(patientId)
    }

    private var wearDaoUtils: WearDaoUtils? = null
    private fun initData() {


    }

}
