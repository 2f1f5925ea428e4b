/*
 * Shows the stored patient's avatar, name, gender and age above a paged list of wearing-time
 * monitoring records. It loads pages through WearingTimesPresenterImpl, which calls back the view
 * methods here. pageNum and canLoadMore are shared by pull-to-refresh, load-more, reload after
 * delete and the success and failure callbacks. A long press opens a confirm dialog that deletes a
 * record and then reloads from page 1. A broadcast receiver registered in initData updates the
 * header fields live and is unregistered in onDestroy.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.LongTermMonitoringActivity
import com.pelnefen.android.bloodsugar.adapter.WearingTimesToIosAdapter
import com.pelnefen.android.bloodsugar.bean.SendMessageEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew
import com.pelnefen.android.bloodsugar.fragment.BaseFragment
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingTimesView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBgBroadcast
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.RefereshListView
import kotlinx.android.synthetic.main.historicalrecords.*

class HistoricalRecordsFragment : BaseFragment(), WearingTimesView , UpdateBgBroadcast.UpadteListener {
    // Used both as the broadcast action the receiver listens for and as a log tag.
    var ACTION_TAG = "ChangeAvatar"
    var avatar: String? = null
    var fullName: String? = null
    var gender: String? = null
    var age: Int? = null
    // Set once the receiver is registered, so onDestroy unregisters only a registered receiver,
    // since unregistering an unknown receiver throws.
    var isRegister: Boolean = false
    val updateBgBroadcast = UpdateBgBroadcast()
    var wearingTimesPresenter: WearingTimesPresenter? = null
    var customDialog: CustomDialog? = null
    override fun wearingTimesViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun wearingTimesViewSuccess(result: WearingTimesEntity) {
    }

    var wearingTimesAdapter: WearingTimesToIosAdapter? = null
    var pageNum = 1
    var pageSize = 10
    var canLoadMore = true
    var accessToken: String = ""
    var patientId: Int = 0
    // The adapter holds this same list, so every page is merged into it in place and then shown by
    // notifyDataSetChanged.
    var list: ArrayList<WearingTimesEntityNew.WearingHourMonitorsBean>? = arrayListOf()

    // A page with fewer than 10 items is treated as the last one. For example, 7 items set
    // canLoadMore to false, so the next load-more only shows a toast. Page 1 replaces the list and
    // ends the refresh spinner, while later pages append and end the load-more spinner.
    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew) {
        val data = result.wearingHourMonitors!!
        if (data.size < 10) {
            canLoadMore = false

        }
        if (pageNum == 1) {
            list!!.clear()
            Log.e("gjj", "==刷新来的数据=")
            list!!.addAll(result.wearingHourMonitors!!)
            lv_history.finishRefresh()
        } else {
            Log.e("gjj", "==下拉的数据=")
            list!!.addAll(result.wearingHourMonitors!!)
            lv_history.finishLoadMore()
        }
        if (wearingTimesAdapter != null)
            wearingTimesAdapter!!.notifyDataSetChanged()
    }

    // Both spinners are stopped because the failed request could have come from either gesture.
    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?) {
        lv_history.finishRefresh()
        lv_history.finishLoadMore()
        // Rolling back means the next load-more asks for the same page again. For example, a
        // failed page 3 sets pageNum to 2, and the next scroll requests 3 again.
        if (pageNum > 1) pageNum--
        if (wearingTimesAdapter != null)
            wearingTimesAdapter!!.notifyDataSetChanged()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    // Reloading from page 1 also resets canLoadMore, so paging can continue after rows are
    // removed.
    override fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity) {
        closeDialog()
        // The list is emptied before the reload from page 1, whose result clears it again.
        list?.clear()
        ToastUtil.ShowToast(result.message)
        pageNum = 1
        canLoadMore = true
        wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(
            accessToken,
            patientId, pageNum, pageSize
        )
    }

    override fun DeleteWearingHourMonitorFailed(message: String?) {
        closeDialog()
        Log.e(ACTION_TAG,"=====${message}")
        message?.let { ToastUtil.ShowToast(it) }
    }
    override fun initData() {
        registBroadcast()
        avatar = SharePreferUtil.getString("avatar", "")
        fullName = SharePreferUtil.getString("fullName", "")
        gender = AppUtils.getGenderTxt(SharePreferUtil.getInt("gender", 0))
        // A stored age that is not a number becomes 0.
        age = SharePreferUtil.getString("age", "")!!.toIntOrNull() ?: 0



        val pregnant = SharePreferUtil.getBoolean("isPregnant", false)
        // If the avatar fails to load, Glide shows a default image picked from age, gender and the
        // pregnancy flag.
        val options = RequestOptions()
            .error(

                AppUtils.getSrc(
                    age ?: 20, gender, pregnant
                )
            )


        //市民头像
        Glide.with(this)
            .load(avatar)
            .apply(options)
            .into(ci_history)
        //姓名
        tv_history_name.text = fullName
        //性别

        tv_history_info.text = "${gender}  ${age}岁"
        accessToken = SharePreferUtil.getString("accessToken", "")!!
        patientId = SharePreferUtil.getInt("patientId", 0)
        wearingTimesPresenter = WearingTimesPresenterImpl(this)
        pageNum = 1
        canLoadMore = true
        wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(
            accessToken,
            patientId,
            1, 10
        )
        // The adapter is still null only on the first call, so the header view is added once even
        // if initData runs again.
        if (wearingTimesAdapter == null) {
            val header = layoutInflater.inflate(R.layout.item_history_header, null)
            lv_history.addHeaderView(header, null, false)
        }
        wearingTimesAdapter = WearingTimesToIosAdapter(list!!, context!!)
        lv_history.adapter = wearingTimesAdapter
        lv_history.setOnRefreshListener(object : RefereshListView.OnRefreshListener {
            override fun onRefresh() {
                Log.e("gjj", "刷新")

                pageNum = 1
                canLoadMore = true
                wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(
                    accessToken,
                    patientId,
                    pageNum, pageSize
                )

            }
        })
        lv_history.setOnLoadMoreListener(object : RefereshListView.OnLoadMoreListener {
            override fun onLoadMore() {

                Log.e("gjj", "下拉加载")
                // The page number goes up before the check, so it keeps growing while canLoadMore
                // is false. A refresh, a reload after delete or initData resets it to 1.
                pageNum++
                if (canLoadMore) {

                    wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(
                        accessToken,
                        patientId,
                        pageNum, pageSize
                    )
                } else {
                    ToastUtil.ShowToast("没有更多数据了")
                    lv_history.finishLoadMore()
                }
            }

        })
        // The code treats the first two list positions as rows other than records, so the record
        // index is position minus 2.
        lv_history.setOnItemLongClickListener { parent, view, position, id ->
            val ids = arrayListOf<Int?>(list?.get(position - 2)?.wearingHourMonitorId)
            val p = position-2
            Log.e("gjj","========${p}")

            showDialog("是否删除${list?.get(p)?.count}条记录", ids)
            true
        }
        lv_history.setOnItemClickListener { parent, view, position, id ->

            val intent = Intent(context, LongTermMonitoringActivity::class.java)
            intent.putExtra("which", 2)
            // Keeps the first 19 characters of the timestamp, which is the date and time to the
            // second. Dashes become dots and the T becomes a space before the value goes to
            // LongTermMonitoringActivity.
            intent.putExtra("startTime", list!![position - 2].startTime?.substring(0, 19)?.replace("-", ".")?.replace("T", " "))
            intent.putExtra("endTime", list!![position - 2].endTime?.substring(0, 19)?.replace("-", ".")?.replace("T", " "))
            startActivity(intent)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.historicalrecords, container, false)
        ButterKnife.bind(this, v as View)
        return v
    }

    //注册广播
    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        // The overload with a flag exists from API 33. RECEIVER_NOT_EXPORTED lets only this app
        // deliver the action to the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            activity?.registerReceiver(updateBgBroadcast, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(updateBgBroadcast, filter)
        }
        isRegister = true
    }

    // Each operation code updates one header field. Every case reads its new value from the string
    // extra keyed "avatar", and the operation code defaults to 0, which matches no case.
    override fun update(context: Context, intent: Intent) {
        when (intent.getIntExtra("operation", 0)) {
            //头像
            1 -> {
                avatar = intent.getStringExtra("avatar")
                val pregnant = SharePreferUtil.getBoolean("isPregnant", false)
                val options = RequestOptions()
                    .error(

                        AppUtils.getSrc(
                            age ?: 20, gender, pregnant
                        )
                    )
                Glide.with(this@HistoricalRecordsFragment)
                    .load(avatar)
                    .apply(options)
                    .into(ci_history)
            }
            2 -> {
                fullName = intent.getStringExtra("avatar")
                tv_history_name.text = fullName
            }
            3 -> {
                gender = intent.getStringExtra("avatar")
                tv_history_info.text = "${gender}  ${age}岁"
            }
            4 -> {
                age = intent.getStringExtra("avatar")?.toIntOrNull()
                tv_history_info.text = "${gender}  ${age}岁"

            }
        }
    }

    // Dismisses any open dialog so it does not outlive the fragment, then unregisters the receiver
    // if it was registered.
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        if (isRegister) {
            activity?.unregisterReceiver(updateBgBroadcast)
        }
    }

    // Dismisses the dialog only if it is showing, and always drops the reference so the next
    // showDialog starts fresh.
    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing()) {
                customDialog!!.dismiss();
            }
        }
        customDialog = null;
    }

    // OK does not dismiss the dialog. It stays open until DeleteWearingHourMonitorSuccess or
    // DeleteWearingHourMonitorFailed calls closeDialog. Cancel only dismisses it.
    fun showDialog(text: String, id: ArrayList<Int?>) {
        customDialog = CustomDialog(getContext(), R.style.customDialog, R.layout.dialog);
        customDialog!!.show();
        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel);
        val ok = customDialog!!.findViewById<TextView>(R.id.ok);
        // 设置显示内容
        customDialog!!.findViewById<TextView>(R.id.tv_info).setText(text)
        ok.setOnClickListener {
            if (wearingTimesPresenter != null)
                wearingTimesPresenter!!.DeleteWearingHourMonitor(accessToken, id as ArrayList<Int>)
        }
        cancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }
}
