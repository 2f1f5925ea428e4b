/*
 * Shows a profile header for the stored patient and a paged, pull-to-refresh list of wearing-hour
 * monitor records loaded through WearingTimesPresenter, from which the user can open or delete a
 * record. initData reads the profile and credentials from SharePreferUtil, registers
 * UpdateBgBroadcast, requests page 1 and wires the list's listeners. The presenter answers through
 * the WearingTimesView callbacks, which change the shared list and then notify the adapter.
 * pageNum and canLoadMore are the paging state that the listeners and the callbacks share.
 * Broadcasts with action ACTION_TAG update the header in place, and onDestroy unregisters the
 * receiver.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingTimesView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBgBroadcast
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.RefereshListView

class HistoricalRecordsFragment: BaseFragment(), WearingTimesView,UpdateBgBroadcast.UpadteListener {
    var wearingTimesAdapter: WearingTimesToIosAdapter?=null
    var wearingTimesPresenter:WearingTimesPresenter? = null
    /**
     * Action that the receiver filters on in registBroadcast; it is also used as the log tag when
     * a delete fails.
     */
    var ACTION_TAG:String = "ChangeAvatar"
    val updateBgBroadcast = UpdateBgBroadcast()
    var avatar: String ?= null
    var fullName: String ?= null
    var gender: String ?= null
    var age: Int ?= null
    var accessToken: String=""
    var patientId : Int =0
    /**
     * Backing rows for the list view, handed to the adapter in initData; the callbacks clear or
     * append to it and then call notifyDataSetChanged.
     */
    var list: ArrayList<WearingTimesEntityNew.WearingHourMonitorsBean>? =ArrayList()
    var customDialog: CustomDialog?=null
    /**
     * Page requested most recently: 1-based, incremented by load-more, reset to 1 by refresh and
     * delete, and decremented again when a later page fails.
     */
    var pageNum=1
    var pageSize =10
    var isRegister=false
    /**
     * Set to false once a page comes back shorter than 10 rows; onLoadMore then stops asking the
     * presenter for pages.
     */
    var canLoadMore=true
    override fun wearingTimesViewSuccess(result: WearingTimesEntity) {

    }

    override fun wearingTimesViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }

    }

    /**
     * After a delete the list restarts at page 1, so that row positions match the server again.
     * The local list is cleared at once, and the page-1 branch of the load callback fills it
     * again.
     */
    override fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity) {
        customDialog?.dismiss()
        list?.clear()
        pageNum=1
        canLoadMore=true
        ToastUtil.ShowToast(result.message)
        wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken,patientId,pageNum,pageSize)

    }

    override fun DeleteWearingHourMonitorFailed(message: String?) {
        customDialog?.dismiss()
        Log.e(ACTION_TAG,"=====" +message.toString())
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew) {
        // A short page marks the end: if page 3 returns 4 rows, canLoadMore becomes false. A full
        // page of exactly 10 leaves it true, so the next load-more may fetch an empty page, which
        // then sets it false.
        if(result.wearingHourMonitors!!.size<10){
            canLoadMore=false
        }
        // Page 1 replaces the rows and stops the refresh animation; later pages append and stop
        // the load-more animation.
        if (pageNum==1){
            list!!.clear()
            Log.e("gjj","==刷新来的数据=")
            list!!.addAll(result.wearingHourMonitors!!)
            view!!.findViewById<RefereshListView>(R.id.lv_history).finishRefresh()

        }else{
            Log.e("gjj","==下拉的数据=")
            list!!.addAll(result.wearingHourMonitors!!)
            view!!.findViewById<RefereshListView>(R.id.lv_history).finishLoadMore()
        }
        if (wearingTimesAdapter!=null){
            wearingTimesAdapter!!.notifyDataSetChanged()
        }

    }

    /**
     * Both animations are stopped because the failure could come from either gesture. Rolling
     * pageNum back undoes the increment in onLoadMore: a failed page 3 leaves pageNum at 2, so the
     * next load-more asks for page 3 again.
     */
    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?) {
        view!!.findViewById<RefereshListView>(R.id.lv_history).finishRefresh()
        view!!.findViewById<RefereshListView>(R.id.lv_history).finishLoadMore()
        if (pageNum>1){
            pageNum--
        }
        if (wearingTimesAdapter!=null){
            wearingTimesAdapter!!.notifyDataSetChanged()
        }
        message?.let {
            ToastUtil.ShowToast(it)
        }
    }

    override fun initData() {
        registBroadcast()
        avatar= SharePreferUtil.getString("avatar","")
        fullName= SharePreferUtil.getString("fullName","")
        gender= SharePreferUtil.getString("gender","")
        age=SharePreferUtil.getInt("age",0)
        //获取是否怀孕
        val isHuaiyun = SharePreferUtil.getBoolean("isPregnant", false)
        // If the avatar URL fails to load, Glide shows an image chosen by AppUtils.getSrc from the
        // stored age (default 20), gender and pregnancy flag.
        val options =
            RequestOptions().error(
                AppUtils.getSrc(
                    SharePreferUtil.getInt("age", 20),
                    SharePreferUtil.getStringN("gender", "男"),
                    isHuaiyun
                )
            )
        Glide.with(this).load(avatar).apply(options).into(view!!.findViewById<CircleImageView>(R.id.ci_history))
        view!!.findViewById<TextView>(R.id.tv_history_name).text=fullName
        view!!.findViewById<TextView>(R.id.tv_history_info).text="$gender  $age岁"
        accessToken=SharePreferUtil.getString("accessToken","")!!
        patientId=SharePreferUtil.getInt("patientId",0)
        wearingTimesPresenter= WearingTimesPresenterImpl(this)
        pageNum=1
        canLoadMore=true
        // The literal 1 and 10 match the pageNum just reset and the pageSize field.
        wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken,patientId,1,10)
        // The header is added only while no adapter exists, so running initData again on the same
        // fragment does not add a second header.
        if (wearingTimesAdapter==null){
        val headerView = layoutInflater.inflate(R.layout.item_history_header,null)
            view!!.findViewById<RefereshListView>(R.id.lv_history).addHeaderView(headerView,null,false)
        }
        // A new adapter is built on every initData, always around the same list field.
        wearingTimesAdapter= WearingTimesToIosAdapter(list!!,context!!)
        view!!.findViewById<RefereshListView>(R.id.lv_history).setAdapter(wearingTimesAdapter)
        view!!.findViewById<RefereshListView>(R.id.lv_history).setOnRefreshListener(object :RefereshListView.OnRefreshListener{
            override fun onRefresh() {
                Log.e("gjj","刷新")
                pageNum=1
                canLoadMore=true
                wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken,patientId,pageNum,pageSize)
            }
        })
        view!!.findViewById<RefereshListView>(R.id.lv_history).setOnLoadMoreListener(object :RefereshListView.OnLoadMoreListener{
            override fun onLoadMore() {
                Log.e("gjj","下拉加载")
                //aa.添加页码
                //  bb.发送请求 刷新适配器
                //  cc.结束刷新动画
                if(canLoadMore){
                    pageNum++
                    wearingTimesPresenter!!.loadPrivateEquipmentPatientlistWearingTimesTOios(accessToken,patientId,pageNum,pageSize)
                } else{
                    ToastUtil.ShowToast("没有更多数据了")
                    view!!.findViewById<RefereshListView>(R.id.lv_history).finishLoadMore()
                }

            }
        })
        //        -->兼容适配器添加header
        view!!.findViewById<RefereshListView>(R.id.lv_history).setOnItemLongClickListener (object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(parent: AdapterView<*>, view: View?, position: Int, id: Long): Boolean {
                // List positions run 2 ahead of the data rows, and the header added above is one
                // of the rows before them, so position 2 maps to list[0]. The single id is wrapped
                // in a list because DeleteWearingHourMonitor takes a list of ids.
                val id = arrayListOf(list?.get(position-2)?.wearingHourMonitorId)
                Log.e("gjj","========${position-2}")
                showDialog("是否删除${list?.get(position-2)?.count}条记录",id)
                return true //事件处理完成后，不向上传递事件

            }},)
        view!!.findViewById<RefereshListView>(R.id.lv_history).setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                //bb.携带开始结束时间的参数 意图跳转到长期监测页面
                val intent = Intent(context,LongTermMonitoringActivity::class.java)
                intent.putExtra("which",2)
                // The first 19 characters hold a "yyyy-MM-ddTHH:mm:ss" time, which becomes
                // "yyyy.MM.dd HH:mm:ss": every hyphen turns into a dot and the T into a space. A
                // string shorter than 19 characters throws here.
                intent.putExtra("startTime",list!!.get(position-2).startTime?.substring(0,19)?.replace("-",".")?.replace("T"," "))
                intent.putExtra("endTime",list!!.get(position-2).endTime?.substring(0,19)?.replace("-",".")?.replace("T"," "))
                startActivity(intent)
            }

        })

    }
    /**
     * A new dialog is built for each long press and stored in customDialog, so that the delete
     * callbacks can dismiss it. OK only sends the delete request, and the dialog stays open until
     * the success or failure callback runs.
     */
    fun showDialog(text: String,id:ArrayList<Int?>) {
        customDialog = CustomDialog(context, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val tvCancel: TextView = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val tvOk: TextView = customDialog!!.findViewById<View>(R.id.ok) as TextView
        val tv_info: TextView = customDialog!!.findViewById<View>(R.id.tv_info) as TextView
        tv_info.text=text
        tvOk.setOnClickListener(View.OnClickListener{
            wearingTimesPresenter?.let { it1 ->
                it1.DeleteWearingHourMonitor(accessToken,id)
            }
        })
        tvCancel.setOnClickListener(View.OnClickListener{
            customDialog!!.dismiss()
        })
    }

    /**
     * The inflated layout is stored in v, the field declared by BaseFragment, before ButterKnife
     * binds to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v= inflater.inflate(R.layout.historicalrecords,container,false)
        ButterKnife.bind(this,v!!)
        return v
    }
    /**
     * From API 33 (TIRAMISU), the overload with RECEIVER_NOT_EXPORTED is used, which limits
     * delivery to broadcasts sent from within the app. isRegister records the registration so that
     * onDestroy unregisters only after a successful register.
     */
    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(updateBgBroadcast,filter,Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(updateBgBroadcast,filter)
        }
        isRegister=true
    }
    /**
     * The "operation" extra chooses which header field to change. Each case reads its new value
     * from the "avatar" extra, whatever field it changes. A missing operation defaults to 0, which
     * matches no case and changes nothing.
     */
    override fun update(context: Context, intent: Intent) {
        val operation = intent.getIntExtra("operation", 0)
        when (operation) {
            1 -> {
                //头像设置
                avatar = intent.getStringExtra("avatar")
                //获取是否怀孕
                val isHuaiyun = SharePreferUtil.getBoolean("isPregnant", false)
                val options =
                    RequestOptions().error(
                        AppUtils.getSrc(
                            SharePreferUtil.getInt("age", 20),
                            SharePreferUtil.getStringN("gender", "男"),
                            isHuaiyun
                        )
                    )
                Glide.with(this).load(avatar).apply(options).into(view!!.findViewById<CircleImageView>(R.id.ci_history))

            }
            2 -> {
                fullName=intent.getStringExtra("avatar")
                view!!.findViewById<TextView>(R.id.tv_history_name).text=fullName
            }
            3 -> {
                gender=intent.getStringExtra("avatar")
                view!!.findViewById<TextView>(R.id.tv_history_info).text=gender+"  "+age+"岁"
            }
            // The age arrives as a string. A null value keeps the old age, and a non-numeric value
            // makes toInt throw NumberFormatException.
            4 -> {
                val age1 = intent.getStringExtra("avatar")
                age1?.let { age=it.toInt() }
                view!!.findViewById<TextView>(R.id.tv_history_info).text=gender+"  "+age+"岁"

            }
        }
    }

    /**
     * Unregistering a receiver that was never registered would throw IllegalArgumentException,
     * which is why the isRegister flag is checked first.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isRegister){
            activity?.unregisterReceiver(updateBgBroadcast)
        }
    }


}
