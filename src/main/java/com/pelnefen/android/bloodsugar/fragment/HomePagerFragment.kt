/*
 * Shows the live reading from a Bluetooth glucose transmitter, stores each reading in the local
 * SQLite table sg, and uploads unsent rows to the server. Bluetooth events arrive through
 * LocalBroadcastManager in bleStatusChangeReceiver. Each data packet is acknowledged, turned into
 * a glucose value with the calibration factor real_K, and inserted with isSuccess 0. A Handler
 * tick every 60 s, started in initData, loads unsent rows, submits a batch of up to 20, and marks
 * the confirmed rows isSuccess 1; synchonizedFlag keeps a single batch in flight. The calibration
 * state (Bg, before_K, real_K, correctResult) lives in both fields and SharePreferUtil keys. The
 * packet handler, update(), onActivityResult and the offline-data callback all change it.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.AddorEditSgValueActivity
import com.pelnefen.android.bloodsugar.activity.AnalysisReportActivity
import com.pelnefen.android.bloodsugar.activity.HomePager2Activity
import com.pelnefen.android.bloodsugar.activity.LongTermMonitoringActivity
import com.pelnefen.android.bloodsugar.activity.MyGuardianActivity
import com.pelnefen.android.bloodsugar.activity.MyPictureFactoryActivity
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity
import com.pelnefen.android.bloodsugar.activity.WaringRecordsActivity
import com.pelnefen.android.bloodsugar.bean.BluetoothData
import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.mvp.presenter.AdvisePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.OnlineDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.OnlineDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.sqlite.MySqHelper
import com.pelnefen.android.bloodsugar.mvp.view.AdviseView
import com.pelnefen.android.bloodsugar.mvp.view.OnlineDataView
import com.pelnefen.android.bloodsugar.mvp.view.PatientOfflineDataView
import com.pelnefen.android.bloodsugar.mvp.view.WearingView
import com.pelnefen.android.bloodsugar.utils.ChangeFragmentBroadcast
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SgCalculation
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBgBroadcast
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.zhy.autolayout.AutoRelativeLayout

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.homepager2.*
import kotlinx.android.synthetic.main.homepager2.view.*
import kotlinx.android.synthetic.main.pop_advise.view.*

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class HomePagerFragment(): BaseFragment(), WearingView, OnlineDataView, UpdateBgBroadcast.UpadteListener, AdviseView, ChangeFragmentBroadcast.ChangeListener, PatientOfflineDataView, HomePager2Activity.CallBackListener {
    override fun LoadPatientByPatientIdSuccess(result: PatientDto) {
        TODO("not implemented")
    }

    override fun LoadPatientByPatientIdFailed(message: String?) {
        TODO("not implemented")
    }

    override fun UpdatePatientDetailsSuccess(result: PatientEntity) {
        TODO("not implemented")
    }

    override fun UpdatePatientDetailsFailed(message: String?) {
        TODO("not implemented")
    }

    /**
     * Only seeds batchLastIndex, the exclusive end of the slice batchList takes from sgEntityList.
     */
    var batchCount = 20
    /**
     * Clamped down to the pending row count when fewer rows are waiting, and reset to 20 only when
     * a larger list is sliced.
     */
    var batchLastIndex = batchCount
    /**
     * Holds the batch currently being uploaded. It is passed to the presenter alongside the DTO
     * list and cleared once the server accepts the batch.
     */
    var shareList = arrayListOf<SgEntity>()
    /**
     * Acts as the in-flight gate: getFaildList sets it false when it loads rows, and the
     * list-upload callbacks set it back to true.
     */
    var synchonizedFlag = true
    /**
     * Message code for the periodic upload tick handled by mHandler.
     */
    private val MSG_TAG = 668
    /**
     * The Callback constructor binds to the looper of the creating thread. Returning false also
     * lets the Handler's own handleMessage run, which is not overridden here and so does nothing.
     */
    private val mHandler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_TAG) {
                sendSubmit()
            }
            return false
        }
    })

    /**
     * Rebuilds shareList from the front of sgEntityList. Example: with 45 pending rows and
     * batchLastIndex 20, rows 0–19 are taken and the index stays 20. With 7 pending rows, the
     * index drops to 7 and all 7 are taken. If 30 rows arrive on a later call, 7 are taken and the
     * index returns to 20.
     */
    fun batchList(): MutableList<SgEntity> {
        for (ind in 0..shareList.size - 1) {
            Log.e("拆分", "===清空数据前==" + shareList.get(ind).packageNumber)
        }
        // The list is cleared in place rather than replaced, so the same object reference is
        // handed to the presenter on every tick.
        shareList.clear()
        for (i in 0..shareList.size - 1) {
            Log.e("拆分", "===清空数据后==" + shareList.get(i).packageNumber)
        }
        if (batchLastIndex >= sgEntityList.size) {
            batchLastIndex = sgEntityList.size
            shareList.addAll(sgEntityList.subList(0, batchLastIndex))
        } else {
            shareList.addAll(sgEntityList.subList(0, batchLastIndex))
            batchLastIndex = 20;
        }
        for (i in 0..shareList.size - 1) {
            Log.e("拆分", "===源数据拆分后==" + shareList.get(i).packageNumber)
        }
        return shareList
    }

    /**
     * Runs on each MSG_TAG tick. It uploads pending rows, either the ones already in sgEntityList
     * or freshly loaded ones, and reports the result to onlineDataViewListSuccess or
     * onlineDataViewListFailed.
     */
    fun sendSubmit() {
        // The next tick is scheduled first, so the 60-second loop keeps running no matter which
        // branch below runs or whether the upload fails.
        mHandler.sendEmptyMessageDelayed(MSG_TAG, (1 * (60 * 1000)).toLong())
            patientOnlineDataDisplayDtoList.clear()
        // A non-empty sgEntityList means rows from an earlier load are still unconfirmed, so they
        // are resent without touching the database. getFaildList is only reached when this list is
        // empty.
        if (sgEntityList.size>0){
               Log.e("gjj", "===大于0=")
                   Flowable.fromIterable(batchList())
                       .subscribe(object : Consumer<SgEntity> {
                           override fun accept(it: SgEntity) {
                               // Each row is mapped into a DTO. sg and bg must be non-null, and
                               // the bg text is parsed as a float. patientId comes from initData.
                               patientOnlineDataDisplayDtoList!!.add(
                                   PatientOnlineDataDisplayDto(
                                       it.sg!!,
                                       (it.bg!!).toFloat(), it.onlineDateTime, it.orginalI, patientId!!, it.remark
                                   )
                               )
                               Log.e("gjj", "开始上传的包号number:" + it.packageNumber)
                           }
                       })
                   // The DTOs and the matching shareList go out together, so the success callback
                   // can tell which packet numbers to mark as uploaded.
                   submitDataToServerList(patientOnlineDataDisplayDtoList,shareList)
        }else if(getFaildList()>0){
            Log.e("gjj", "===不大于0=并且sgentitylist的size是"+sgEntityList.size)
            Flowable.fromIterable(batchList())
                .subscribe(object : Consumer<SgEntity> {
                    override fun accept(it: SgEntity) {
                        patientOnlineDataDisplayDtoList!!.add(
                            PatientOnlineDataDisplayDto(
                                it.sg!!,
                                (it.bg!!).toFloat(), it.onlineDateTime, it.orginalI, patientId!!, it.remark
                            )
                        )
                        Log.e("gjj", "开始上传的包号number:" + it.packageNumber)
                    }
                })
            submitDataToServerList(patientOnlineDataDisplayDtoList,shareList)
        }
        Log.e("gjj", "==倒计时==")//60秒检索一次
    }

    /**
     * Server response for a batch. sgEntityListAll carries the rows the presenter reports for this
     * request.
     */
    override fun onlineDataViewListSuccess(result: PatientEntity, sgEntityListAll: ArrayList<SgEntity>) {
        // Code 0 means the batch was accepted. Each returned row is marked isSuccess 1 by packet
        // number and removed from sgEntityList, so later ticks do not resend it.
        if (result.code == 0) {
            // Nothing came back, so only the in-flight gate is reopened.
            if (sgEntityListAll.size<=0){
                synchonizedFlag = true
                return
            }
            Flowable.fromIterable(sgEntityListAll)
                .subscribe(object : Consumer<SgEntity> {
                    override fun accept(it: SgEntity) {
                        Log.e("gjj", "返回的要修改的包号===" + it.packageNumber)
                        updateSg(it.packageNumber!!)
                    }
                })
            sgEntityList.removeAll(sgEntityListAll)
            shareList.clear()
            synchonizedFlag = true
        } else if (result.message.contains("failed to connect")) {
            ToastUtil.ShowToast("当前网络不太好265")
            synchonizedFlag = true
        } else {
            ToastUtil.ShowToast(result.message)
            synchonizedFlag = true
        }
    }

    /**
     * Timeouts are logged apart from other errors. The affected rows keep isSuccess 0, so a later
     * tick sends them again.
     */
    override fun onlineDataViewListFailed(message: String?, sgEntity: ArrayList<SgEntity>) {
        message?.let {
            synchonizedFlag = true
            if (message.contains("timeout") || message.contains("timed out")) {
                Log.e("gjj", "All请求超时" + message)
            } else {
                Log.e("gjj", "All失败原因" + message)
            }
        }
    }

    /**
     * Created on demand in onActivityResult when an event has been recorded; its result arrives in
     * patientOfflineDataViewSuccess.
     */
    var patientOfflineDataPresenter: PatientOfflineDataPresenter?=null
    /**
     * Called by the host activity through the CallBackListener registered in initData. Showing the
     * page reconnects Bluetooth, refreshes the row count and last reading, and starts a one-second
     * clock. Hiding the page stops the clock.
     */
    override fun showOrHidden(isShow:Boolean){
        if(isShow){
            Log.e(TAG,"=====resume===")
            if(mBleService!=null) {
                Log.e("gjj", "===mbleservice不是null==")
                // The service is non-null only between onServiceConnected and
                // onServiceDisconnected, so before the bind completes nothing is reconnected here.
                mBleService?.connect(mac)
            } else Log.e("gjj","===这个时候mbleservice是null==")
            if(v!!.tv_homepager_num!=null){
                v!!.tv_homepager_num!!.setText(getAllsgCount().toString())
            }
            if(v!!.tv_homepager_sg!=null){
                // A unit value of 1 means mmol/L, matching the label chosen in initData. Any other
                // value shows mg/dl.
                var unit = SharePreferUtil.getInt("unit", 1)
                val sgLast = getLastSg()
                // TextUtils.isEmpty covers both the null and the empty string that getLastSg can
                // return when no readings exist.
                if(!TextUtils.isEmpty(sgLast)){
                    if (unit == 1) {
                        // Rounded half-up to one decimal, for example a stored 5.55 is shown as
                        // 5.6.
                        val bd = BigDecimal(sgLast!!.toString())
                        val bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                        v!!.tv_homepager_sg.setText(bd1.toString())
                    } else {
                        // The mg/dl display multiplies the stored mmol/L value by 18, for example
                        // 5.56 × 18 = 100.08, shown as 100.1.
                        var str = (sgLast!!.toFloat() * 18).toString()
                        val bd = BigDecimal(str)
                        val bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
                        v!!.tv_homepager_sg.setText(bd1.toString())
                    }
                    // The background images are chosen from the stored mmol/L value whatever unit
                    // is displayed.
                    setTextForDanwei(sgLast!!.toFloat())
                }
            }
            val curDate = Date(System.currentTimeMillis())//获取当前时间
            val time = formatter.format(curDate)
            // Shows the time elapsed since polarization started. The stored start time must match
            // the yyyy-MM-dd HH:mm:ss pattern, or parsing in getTime fails.
            runtime =
                getTime(SharePreferUtil.getString("time_polarizationStart", "")!!, time!!)
            v!!.tv_homepager_time?.text = runtime
            // A new Timer is created on each show. The task fires every 1000 ms with no initial
            // delay and posts the label update to the UI thread, because TimerTask runs on the
            // timer's own thread. Once the fragment is detached, activity is null and the update
            // is skipped.
            timer1 = Timer()
            timerTask=object :TimerTask(){
                override fun run() {
                    activity?.runOnUiThread {
                        runtime = getTime(
                            SharePreferUtil.getString("time_polarizationStart", "")!!,
                            formatter.format(Date(System.currentTimeMillis()))
                        )
                        v?.tv_homepager_time?.text = runtime
                    }
                }
            }
            timer1!!.schedule(timerTask, 0, 1000)
        }else{
            Log.e(TAG,"=====pause===")
            // Both the Timer and its task are cancelled and dropped, so the next show starts a
            // fresh pair.
            timer1?.let { it.cancel();timer1=null }
            timerTask?.let { it.cancel(); timerTask=null }
        }
    }
    /**
     * Arrives after an event was recorded (request code 2 in onActivityResult). The last element
     * of the result is taken as the newest reference reading, and it is blended into real_K the
     * same way update() does.
     */
    override fun patientOfflineDataViewSuccess(result: java.util.ArrayList<PatientOfflineDataEntity>) {
        Bg = result.get(result.size - 1).bloodCbValue.toFloat()
        SharePreferUtil.putFloat("Bg", Bg!!.toFloat())
        // When before_K was never stored, this falls back to 0.
        before_K = SharePreferUtil.getFloat("before_K", 0f)
        correctResult = SharePreferUtil.getInt("correctResult", 0)
        // A reference of 0 or less skips recalibration, but the current real_K is still written to
        // the preferences at the end.
        if (Bg > 0f) {
            if (before_K == 0f) {
                real_K = correctResult!! / Bg!!
                Log.i(TAG, "Update初次输入参比:" + Bg + "得到的real_K:" + real_K)
            } else {
                // X3 weights the new estimate at 0.9. Example: correctResult 500 and Bg 5 give
                // 100; with before_K 80, real_K = 0.9×100 + 0.1×80 = 98.
                real_K = (X3 * correctResult!! / Bg!!) + (1 - X3) * before_K
                Log.e("pqq","======哟哟让我打印的real_K===" + real_K)
                Log.i(TAG, "Update再次输入参比:" + Bg + "得到的real_K:" + real_K)
            }
            // A non-positive factor is rejected and the previous one kept.
            if (real_K <= 0) {
                real_K = before_K
            } else {
                before_K = real_K
                // The stored Bg is cleared only when the new factor is accepted. A rejected
                // reference stays in the preferences, and the packet handler reads it again when
                // it loads Bg.
                SharePreferUtil.putFloat("Bg", 0f)
            }
            Bg=0f
            SharePreferUtil.putFloat("before_K", before_K)
        }
        Log.i(TAG, "更新参比血糖Bg后得到的real_K:" + real_K)
        SharePreferUtil.putFloat("real_K", real_K)
    }

    /**
     * Failures are only reported to the user; the calibration values stay unchanged.
     */
    override fun patientOfflineDataViewFailed(message: String?) {
        message?.let {
            if (message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好122")
            } else {
                ToastUtil.ShowToast(message)
            }
        }
    }

    val changeBroadcast: ChangeFragmentBroadcast = ChangeFragmentBroadcast()
    var ACTION_TAG="UPDATE"
    /**
     * Receives the UPDATE action registered in registBroadcast and forwards it to update().
     */
    val updateBgBroadcast= UpdateBgBroadcast()
    /**
     * Set only by registBroadcast. onDestroy unregisters both receivers only when it is true.
     */
    var isRegister = false
    var advisePresenter: AdvisePresenter? = null
    var pop: PopupWindow? = null
    var ar_pop: AutoRelativeLayout?=null
    var onlineDataPresenter:OnlineDataPresenter?=null
    var mac: String ?= null
    var mBleService: BleService?=null
    var accessToken: String?=null
    var patientId: Int?=null
    val TAG="HomePagerFragment"
    var sg:Float=0.0f
    var Bg:Float=0.0f
    /**
     * Weight of the newest reference in the real_K blend; 1 − X3 goes to the previous before_K.
     */
    var X3=0.9f
    /**
     * Previous accepted calibration factor. 0 means no reference has been applied yet, in which
     * case the first reference sets real_K directly.
     */
    var before_K=0.0f
    var real_K=0.0f
    /**
     * Last corrected current from a data packet, computed by SgCalculation. It is also stored
     * under the correctResult key so that reference updates can use it.
     */
    var correctResult:Int?=0
    var isSettingReference = false
    var wearingPresenter:WearingPresenter?=null
    var comingTime = ""
    /**
     * Packet number of the data packet being processed. getLastDataTime reads it to derive
     * packageTimes, so it must be set before that call.
     */
    var packageNumber = 0
    /**
     * In-memory number of the last packet inserted, used by insertIntoDatabase to skip duplicates.
     */
    var packageNumDef = 0
    /**
     * Diagnostic text built up per packet and stored with the row. It is cleared only after a
     * successful insert.
     */
    var remark = ""
    /**
     * The reference value applied to the current packet, stored in the row's bg column.
     */
    var bgUpdate = 0.0f
    var timer1: Timer?=null
    var timerTask: TimerTask?=null
    var home_pager_number_hidden: Boolean?=null
    var mySqHelper: MySqHelper?=null
    var lastTime: String? = null
    /**
     * Gap between the incoming packet number and the last stored one; it sets how many 3-minute
     * steps to add to the last row's time.
     */
    var packageTimes = 1
    var runtime: String? = null
    var lt_sq: ArrayList<BluetoothData>? = null

    var newSg: String? = null
    var newDataDate:String?=null
    var whichPager: Int?=null
    lateinit var sgEntity: SgEntity
    var customDialog: CustomDialog?=null
    /**
     * RECEIVER_NOT_EXPORTED means only broadcasts from inside this app reach the receiver. The
     * UPDATE action carries a new reference value to update().
     */
    private fun registBroadcast(){
        val filter = IntentFilter()
        filter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        ContextCompat.registerReceiver(activity!!, updateBgBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        isRegister=true
    }
    /**
     * CHANGEUNIT broadcasts carry the new unit label to change().
     */
    private fun registBroadcast2(){
        val filter = IntentFilter()
        filter.addAction("CHANGEUNIT")
        changeBroadcast.setListener(this)
        ContextCompat.registerReceiver(context!!, changeBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    /**
     * Tells other receivers of the CHANGE action that wearing has ended. Called from
     * WearingViewSuccess.
     */
    private fun postBroadcast(){
        val intent = Intent()
        intent.action = "CHANGE"
        activity!!.sendBroadcast(intent)//发送
    }
    /**
     * Formats the span between two times as HH:mm:ss. Example: from 10:00:00 to 12:05:09 gives
     * 02:05:09. Hours are not wrapped at 24, so 26 hours shows as 26, and an end time before the
     * start gives negative fields.
     */
    fun getTime(startTime: String, endTime: String): String {
        //设置日期格式
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // 开始时间d1
        val d1 = df.parse(startTime)
        // 结束时间d2
        val d2 = df.parse(endTime)
        // 相差的毫秒数
        val diff = d2.time - d1.time
        // 相差hour小时
        val hour = diff / (60 * 60 * 1000)
        // 相差minute分钟
        val minute = diff - hour * (60 * 60 * 1000)
        val min = minute / (60 * 1000)
        // 相差second秒
        val sec = diff - hour * (60 * 60 * 1000) - min * (60 * 1000)
        val second = sec / 1000
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }
    /**
     * Asks the user to confirm ending the wear. OK starts the server request; the dialog is
     * dismissed in WearingViewSuccess once the server agrees.
     */
    fun showDialog(){
        customDialog= CustomDialog(context,R.style.customDialog,R.layout.dialog)
        customDialog!!.show()

        val tvCancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        val tvOk = customDialog!!.findViewById<TextView>(R.id.ok)
        val tv_info = customDialog!!.findViewById<TextView>(R.id.tv_info)
        tv_info.text = "是否结束本次佩戴?"
        tvOk.setOnClickListener {
            endWearing()
        }
        tvCancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }
    /**
     * The result arrives in WearingViewSuccess or WearingViewFailed.
     */
    private fun endWearing(){
        wearingPresenter = WearingPresenterImpl(this)
        wearingPresenter?.let {
            it.wearing(accessToken!!,1,patientId!!)
        }
    }

    /**
     * Bridges the bound BleService into this fragment. Once connected, the service's broadcasts
     * reach bleStatusChangeReceiver, which bindBleService registered.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            Log.d("tag","onServiceConnected")
            // The cast only holds for an in-process bind that returns BleService.LocalBinder.
            mBleService = (service as BleService.LocalBinder).service
            if (!mBleService!!.initialize()) {
                Log.e(TAG, "蓝牙服务初始化失败")
            } else {
                // The stored mac is connected only after initialize succeeds.
                mBleService!!.connect(mac)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.d("tag","onServiceDisconnected")
            // Cleared so that showOrHidden and onDestroy skip calls on a gone service.
            mBleService = null
        }
    }

    /**
     * Shared pattern for stored row times, comingTime parsing and the elapsed-time clock.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Handles the plain-string actions listed in makeGattUpdateIntentFilter. Data packets with
     * command 4 drive calibration, glucose calculation and database inserts.
     */
    private val bleStatusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == "ACTION_GATT_CONNECTED") {
                // 蓝牙连接成功
                Log.i(TAG, "ACTION_GATT_CONNECTED:" + "蓝牙物理链路连接成功")
            }
            // On disconnect the state label turns red and the reading shows the "—.—" placeholder,
            // which change() recognizes and leaves untouched.
            if (action == "ACTION_GATT_DISCONNECTED") {
                // 蓝牙连接断开
                Log.i(TAG, "ACTION_GATT_DISCONNECTED:" + "蓝牙连接断开")
                ToastUtil.ShowToast("蓝牙连接断开")
                val color: Int = context!!.resources.getColor(R.color.red)
                v!!.tv_homepager_state.setTextColor(color)
                v!!.tv_homepager_state.text ="蓝牙连接断开"
                v!!.tv_homepager_sg.text = "—.—"
            }
            // TX notifications are enabled once services are found. Exceptions are only logged, so
            // the receiver keeps running.
            if (action == "ACTION_GATT_SERVICES_DISCOVERED") {
                Log.i("BleService", "====HomePagerFragment===ACTION_GATT_SERVICES_DISCOVERED")
                // 蓝牙服务被发现,接着上报我们需要启用Nordic Uart的TX通道
                Log.i(TAG, "ACTION_GATT_SERVICES_DISCOVERED:" + "发现蓝牙服务")
                val color: Int = context!!.resources.getColor(R.color.white)
                v!!.tv_homepager_state.setTextColor(color)
                v!!.tv_homepager_state.text ="检测中，运行正常"
                try {
                    mBleService!!.enableTXNotification()
                } catch (e: Exception) {
                    Log.e(TAG, e.message)
                }
            }
            if (action == "ACTION_DATA_AVAILABLE") {
                Log.i("BleActivity", "--------333333--------")
                // BleProtocolMessage parses the raw bytes. Frames for which analyze() returns
                // false are ignored.
                val data = intent!!.getByteArrayExtra("EXTRA_DATA")
                val message = BleProtocolMessage(data)
                Log.e("-------999999----",StringUtil.hex2Str(data))
                if (message.analyze()) {
                    val command_bytes = byteArrayOf(message.command)
                    val hexCommandStr = StringUtil.hex2Str(command_bytes)
                    Log.i(TAG,"接收报文命令："+ hexCommandStr)
                    // Command 6 reports the instrument state. Value 1 triggers a restart command
                    // if the link is up; otherwise the disconnected state is shown.
                    if (message.command.toInt() == 6) {
                        if (message.value.toInt() == 1){
                            Log.e(TAG,"COMMAND_OPERATE_OPEN:"+"血糖仪是打开状态;")
                            if(mBleService!!.isConnected){
                                mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentRestart())
                            }else{
                                Toast.makeText(context, "蓝牙连接断开", Toast.LENGTH_LONG).show();
                                val color: Int = context!!.resources.getColor(R.color.red)
                                v!!.tv_homepager_state.setTextColor(color)
                                v!!.tv_homepager_state.text ="蓝牙连接断开"
                                v!!.tv_homepager_sg.text = "—.—"
                          }
                        }else if (message.value.toInt() == 0){
                            Log.e(TAG,"COMMAND_OPERATE_CLOSE:"+"血糖仪是关闭状态;")
                        }else{
                            Log.e(TAG,"COMMAND_OPERATE："+message.value)
                        }
                    }
                    // Command 1 only updates the status label.
                    if (message.command.toInt() == 1) {
                        Log.e(TAG, "发射器告诉接收器开始监测命令" + message.value)
                        val color: Int = context!!.resources.getColor(R.color.white)
                        v!!.tv_homepager_state.setTextColor(color)
                        v!!.tv_homepager_state.text = "检测中，运行正常"
                    }
                    // Command 4 is a measurement packet; every packet is answered with the success
                    // response.
                    if (message.command.toInt() == 4) { //====发送02给发射器
                        Log.i(TAG, "APP接受到设备发送的数据;")
                        val values = message.values
                        val s = StringUtil.hex2Str(values)
                        Log.i(TAG, "onReceive: " + s)
                        // Two byte pairs are swapped, which reads them little-endian. Example: s =
                        // 000C01D2041E gives packet "01"+"0C" = 0x010C = 268, current "04"+"D2" =
                        // 0x04D2 = 1234, and battery 0x1E = 30.
                        val packageNum =
                            Integer.parseInt(s.substring(4, 6) + s.substring(2, 4), 16)
                        packageNumber = packageNum
                        var Inum =
                            Integer.parseInt(s.substring(8, 10) + s.substring(6, 8), 16)
                        val battery = Integer.parseInt(s.substring(10, 12), 16)
                        // The battery byte is in tenths, for example 30 → 3.0.
                        val emitterPower = (battery / 10.0).toFloat()
                        // Levels: 3.0 and above shows 100%, [2.9, 3.0) 75%, [2.8, 2.9) 50%, and
                        // below 2.8 20% in the other paint color.
                        if (emitterPower >= 3.0f) {
                            v!!.battery_view.setPower(100)
                                v!!.battery_view_tv.text=  "100%"
                            v!!.battery_view.setPaint2ColorRed(true)
                        } else if (emitterPower >= 2.9f && emitterPower < 3.0f) {
                            v!!.battery_view.setPaint2ColorRed(true)
                            v!!.battery_view.setPower(75)
                            v!!.battery_view_tv.text =  "75%"
                        } else if (emitterPower >= 2.8f && emitterPower < 2.9f) {
                            v!!.battery_view.setPaint2ColorRed(true)
                            v!!.battery_view.setPower(50)
                            v!!.battery_view_tv.text = "50%"
                        } else if (emitterPower < 2.8f) {
                            v!!.battery_view.setPaint2ColorRed(false)
                            v!!.battery_view.setPower(20)
                            v!!.battery_view_tv.text = "20%"
                        }

                        Log.i(
                            TAG,
                            "数据包号：" + packageNum + "电流值：" + Inum + "发射器电量：" + emitterPower + "!"
                        )
                        // Packets 1–8 are only acknowledged and never stored.
                        if (packageNum <= 8) {
                            // Packet 1 means the transmitter restarted, so the table is emptied.
                            // getLastDataTime then returns an empty string, and timing restarts
                            // from time_polarizationOk.
                            if (packageNum == 1) {

                                emptyTable()//清空数据库
                                Log.i(TAG, "蓝牙血糖仪重启，数据包号为" + packageNum + ",执行清空数据库操作")
                            }
                            var status = false
                            if(mBleService!!.isConnected){
                               status =
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                                Log.i(
                                    TAG,
                                    "蓝牙血糖仪重启后的第" + packageNum.toString() + "+条数据，是否回复02指令数据" + status
                                )
                            }else{
                                Toast.makeText(context, "蓝牙连接已断开", Toast.LENGTH_LONG).show();
                                val color: Int = context!!.resources.getColor(R.color.red)
                                v!!.tv_homepager_state.setTextColor(color)
                                v!!.tv_homepager_state.text ="蓝牙连接断开"
                                v!!.tv_homepager_sg.text = "—.—"
                            }
                            // Packet 8 ends polarization, so both polarization flags are cleared.
                            if (packageNum == 8) {
                                SharePreferUtil.putBoolean("isNeedPolarization", false)
                                SharePreferUtil.putBoolean("isExitWhenPolarization", false)
                            }
                            if (!status) {
                                Log.e(TAG, "===status==false==")
                            }
                            // If the acknowledgement failed and connect returns true, it is sent
                            // once more.
                            if (!status) {
                                Log.e(TAG, "===status==false语法不对==")
                               if(mBleService!!.connect(mac)){
                                   status =
                                       mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                                   Log.i(
                                       TAG,
                                       "失败来着" + packageNum.toString() + "+条数据，是否回复02指令数据" + status
                                   )
                               }


                            }
                        } else {
                            // status starts true, so a packet that arrives while the link is down
                            // is still calibrated and stored. Only a write that returns false
                            // blocks the insert.
                            var status = true
                            if(mBleService!!.isConnected){
                                status =
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                            }else{
                                Toast.makeText(context, "蓝牙连接断开", Toast.LENGTH_LONG).show()
                                val color: Int = context!!.resources.getColor(R.color.red)
                                v!!.tv_homepager_state.setTextColor(color)
                                v!!.tv_homepager_state.text ="蓝牙连接断开"
                                v!!.tv_homepager_sg.text = "—.—"
                            }
                            // The stored real_K overrides the field value before calibration.
                            real_K = SharePreferUtil.getFloat("real_K", 0f)
                            Log.i(TAG, "real_K：" + real_K)
                            // The latest corrected result is saved so that later reference updates
                            // (update(), offline data) can use it.
                            correctResult =SgCalculation.calCorrectResult(packageNum,Inum)
                            SharePreferUtil.putInt("correctResult", correctResult!!)
                            // A stored Bg above 0 is a reference value waiting to be applied to
                            // this packet.
                            Bg=SharePreferUtil.getFloat("Bg",0.0f)
                            // Besides returning the last row's time, this call sets packageTimes =
                            // packageNumber − last stored packet number.
                            lastTime=getLastDataTime()
                            if (lastTime!=""&&lastTime!=null) {
                                // Example: last row at 10:00:00, stored packet 20, incoming packet
                                // 22 → packageTimes 2 → expected time 10:06:00.
                                comingTime = addDateMinut(lastTime!!, packageTimes * 3)
                                val minutes =
                                    TimeUtils.getTimeSpan(
                                        formatter.parse(comingTime),
                                        Date(System.currentTimeMillis()),
                                        TimeConstants.MIN
                                    )
                                // The pending reference is applied only when the expected time is
                                // under 4 minutes from now. bgUpdate records the value stored with
                                // the row.
                                if (minutes < 4) {
                                    bgUpdate=Bg
                                    Log.e(TAG, "====" + TimeUtils.getTimeSpan(formatter.parse(comingTime), Date(System.currentTimeMillis()), TimeConstants.MIN))
                                    if (Bg > 0f) {
                                        if (before_K == 0f) {
                                            real_K = correctResult!! / Bg
                                            Log.i(TAG, "参比设置界面初次输入参比:" + Bg + "得到的real_K:" + real_K)
                                        } else {
                                            // Same blend as elsewhere: correctResult 500, Bg 5 and
                                            // before_K 80 give 0.9×100 + 0.1×80 = 98.
                                            real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                                            Log.i(TAG, "参比设置界面再次输入参比:" + Bg + "得到的real_K:" + real_K)
                                        }
                                        if (real_K <= 0) {
                                            real_K = before_K
                                        } else {
                                            before_K = real_K
                                        }
                                        Bg=0f
                                        SharePreferUtil.putFloat("Bg", Bg)
                                        SharePreferUtil.putFloat("before_K", before_K)
                                        Log.i(TAG, "参比设置界面更新参比血糖Bg后得到的real_K:" + real_K)
                                        SharePreferUtil.putFloat("real_K", real_K)
                                    }
                                }
                            }else{//第一个数据
                                // With no stored rows, the time counts from the end of
                                // polarization: packet 9 is 3 minutes after it, packet 12 is 12
                                // minutes after it. addDateMinut returns an empty string if the
                                // stored time can't be parsed.
                                comingTime = addDateMinut(SharePreferUtil.getString("time_polarizationOk","")!!, (packageNum-8)*3)
                                Log.e(TAG, "====" + TimeUtils.getTimeSpan(formatter.parse(comingTime), Date(System.currentTimeMillis()), TimeConstants.MIN))
                                    // On this first-row path the reference is applied without the
                                    // 4-minute check.
                                    if (Bg > 0f) {
                                    if (before_K == 0f) {
                                        real_K = correctResult!! / Bg
                                        Log.i(TAG, "参比设置界面初次输入参比:" + Bg + "得到的real_K:" + real_K)
                                    } else {
                                        real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                                        Log.i(TAG, "参比设置界面再次输入参比:" + Bg + "得到的real_K:" + real_K)
                                    }
                                    if (real_K <= 0) {
                                        real_K = before_K
                                    } else {
                                        before_K = real_K
                                    }
                                    Bg=0f
                                    SharePreferUtil.putFloat("Bg", 0f)
                                    SharePreferUtil.putFloat("before_K", before_K)
                                    Log.i(TAG, "参比设置界面更新参比血糖Bg后得到的real_K:" + real_K)
                                    SharePreferUtil.putFloat("real_K", real_K)
                                }
                            }

                            // A non-positive factor falls back to the stored before_K. A positive
                            // one becomes the new before_K and is persisted.
                            if (real_K <= 0) {
                                real_K=SharePreferUtil.getFloat("before_K",0f)
                                before_K = real_K
                            }else{
                                before_K = real_K
                                SharePreferUtil.putFloat("before_K", before_K)
                            }
                            // The glucose value comes from SgCalculation using the corrected
                            // result and the factor.
                            sg = SgCalculation.calSg(correctResult!!, real_K)

                            if (status) {
                                val curDate = Date(System.currentTimeMillis())//获取当前时间
                                // The diagnostics for this packet are added as key:value pairs
                                // separated by commas.
                                remark=remark+"before_K:"+before_K+","
                                remark=remark+"Bg:"+Bg+","
                                remark=remark+"sg:"+sg+","
                                remark=remark+"当前时间:"+formatter.format(curDate)+","
                                remark=remark+"real_K:"+real_K+","
                               // The insert returns false for duplicates and while wearing is
                               // blocked. Then remark and bgUpdate are kept and carry over into
                               // the next packet.
                               if(insertIntoDatabase(packageNum,comingTime,Inum,sg.toString(),remark,bgUpdate.toString())){
                                   remark=""
                                   bgUpdate = 0.0f
                                   Log.i(TAG,"插入数据库的数据的时间988"+comingTime)
                               }
                            }
                        }
                    }
                }
            }
            if (action == "DEVICE_DOES_NOT_SUPPORT_UART") {
            }
        }
    }
    /**
     * BIND_AUTO_CREATE creates the service if needed. The receiver is registered with
     * LocalBroadcastManager, so only broadcasts sent in-process reach it.
     */
    private fun bindBleService() {
        val bindIntent = Intent(context, BleService::class.java)
        activity!!.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            bleStatusChangeReceiver,
            makeGattUpdateIntentFilter()
        )
    }
    /**
     * Tears down the receiver, the binding and the service. Called from onDestroy.
     */
    private fun unBindBleService() {
        val bindIntent = Intent(context, BleService::class.java)
        try {
            // Failures here are logged and teardown continues.
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(bleStatusChangeReceiver)
        } catch (ignore: Exception) {
            Log.e("tag",ignore.toString())
        }
        if(activity!=null){
            // unbindService is only called when bindService reports success.
            if(activity!!.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)){
                activity?.unbindService(mServiceConnection)
            }
        }
        // stopSelf ends the service, and the field is cleared so later calls see no service.
        mBleService?.let { mBleService!!.stopSelf(); mBleService=null }
    }
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_GATT_CONNECTED")
        intentFilter.addAction("ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("ACTION_DATA_AVAILABLE")
        intentFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART")
        return intentFilter
    }
    /**
     * Uploads a single row. The result goes to onlineDataViewSuccess or onlineDataViewFailed. The
     * user id is appended to remark for this request, and remark is reset afterwards.
     */
    private fun submitDataToServer(sgValue:Float,bgValue:Float?,onlineDateTime:String,orginalI:Float,patientId:Int,sgEntitys: SgEntity) {
        onlineDataPresenter=OnlineDataPresenterImpl(this)
        remark+="userId:"+SharePreferUtil.getInt("userId",0)+"."
        Log.e("gjj","remark"+remark)
        onlineDataPresenter!!.onlineData(accessToken!!, sgValue,null,onlineDateTime,orginalI,patientId,remark,sgEntitys)
        remark=""
    }
    /**
     * Reused DTO list, cleared at the start of each tick and filled in step with shareList.
     */
    private var patientOnlineDataDisplayDtoList = arrayListOf<PatientOnlineDataDisplayDto>()
    /**
     * Rows with isSuccess 0 loaded by getFaildList. It shrinks as the server confirms rows and is
     * resent while non-empty.
     */
    private var sgEntityList = arrayListOf<SgEntity>()
    /**
     * The presenter is created once and reused for every batch.
     */
    private fun submitDataToServerList(patientOnlineDataDisplayDto:ArrayList<PatientOnlineDataDisplayDto>,sgEntitys:ArrayList<SgEntity>) {
        if(onlineDataPresenter==null){  onlineDataPresenter=OnlineDataPresenterImpl(this)}
        onlineDataPresenter?.let { it.onlineDataList(accessToken!!, patientOnlineDataDisplayDto,sgEntitys)}
    }
    /**
     * Deletes every row. Called for packet 1 and when wearing ends, and does nothing before
     * initData creates the helper.
     */
    private fun emptyTable() {
        if (mySqHelper == null) return
        val db = mySqHelper!!.writableDatabase
        db.execSQL("delete from sg")
        db.close()
        Log.i(TAG, "数据库已清空")
    }
    /**
     * Returns 0 before initData has created the helper.
     */
    fun getAllsgCount():Long{
        if (mySqHelper == null) return 0
        val sql2 = "select count(1) from sg"
        val db = mySqHelper!!.readableDatabase
        val cursor = db!!.rawQuery(sql2, null)
        cursor.moveToFirst()
        val aLong = cursor.getLong(0)
        cursor.close()
        db.close()
        return aLong
    }
    /**
     * Walks all rows and keeps the sg of the last one in query order. Returns an empty string when
     * the table is empty or the helper is missing.
     */
    fun getLastSg():String?{
        if (mySqHelper == null) return ""
        val sql2 = "select sg from sg"
        var lastsg=""
        val db = mySqHelper!!.readableDatabase
        val cursor = db!!.rawQuery(sql2, null)
        while (cursor.moveToNext()) {
            lastsg = cursor.getString(cursor.getColumnIndex("sg"))
        }
        cursor.close()
        db.close()
        Log.e("gjj","lastsg==="+lastsg)
        return lastsg
    }
    /**
     * Stores one reading and refreshes the count, the value and the background. It returns true
     * only when a row was written.
     */
    private fun insertIntoDatabase(packageNum: Int, time: String, currentValue: Int, sg: String, remark: String,BgStr:String):Boolean {
        // While the stored wearOver is false, nothing is stored. WearingViewSuccess sets it back
        // to true.
        if(!SharePreferUtil.getBoolean("wearOver",true)){
            return false
        }
        // packageTimes 0 means the incoming packet number equals the last stored one.
        if (packageTimes == 0) {
            return false
        }
        // Duplicates are checked both in memory and against the stored packageNum, which survives
        // restarts.
        if (packageNumDef==packageNum){
        return false
        }
        if(SharePreferUtil.getInt("packageNum",0)==packageNum){
            return false
        }
        packageNumDef=packageNum
        SharePreferUtil.putInt("packageNum",packageNum)
        Log.i(TAG, "插入数据库的数据的时间1036" + time)
        val db = mySqHelper!!.writableDatabase
        // Values are bound as parameters. isSuccess 0 marks the row as pending upload.
        val sql = "insert into sg(time ,currentValue ,sg,packetNumber,isSuccess,remark,bg) values (?,?,?,?,?,?,?)"
        db.execSQL(sql, arrayOf<Any>(time, currentValue, sg, packageNum, 0, remark,BgStr))
        db.close()
        Log.i(TAG, "数据插入数据库成功")
        v!!.tv_homepager_num.text = getAllsgCount().toString()
        // The display rule is the same as in showOrHidden: mmol/L rounded to one decimal,
        // otherwise the value × 18.
        if (SharePreferUtil.getInt("unit", 1) == 1) {
            val bd = BigDecimal(sg)
            val bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
            Log.e("gjj","显示值:"+bd1)
            v!!.tv_homepager_sg.text = bd1.toString()
        } else {
            var str = (sg.toFloat() * 18).toString()
            val bd = BigDecimal(str)
            val bd1 = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
            Log.e("gjj","显示值:"+bd1)
            v!!.tv_homepager_sg.text = bd1.toString()
        }
        setTextForDanwei(sg.toFloat())
        return true
    }
    /**
     * Marks every row with this packet number as uploaded, so getFaildList no longer returns it.
     */
    private fun updateSg(packageNum:Int){
        if (mySqHelper == null) return
        val db = mySqHelper!!.writableDatabase
        val sql = "update sg set isSuccess=1 where packetNumber=$packageNum"
        db.execSQL(sql)
    }
    /**
     * Synchronized on the fragment and gated by synchonizedFlag. If a batch is already out it
     * returns 0; otherwise it closes the gate and reloads the pending rows.
     */
    @Synchronized
    fun getFaildList():Int{
        if(!synchonizedFlag){
            return 0
        }
        synchonizedFlag=false
        // The list is rebuilt from the table on each load, keeping only rows with isSuccess 0.
        sgEntityList.clear()
        val db = mySqHelper!!.readableDatabase
        val sql2 = "select _id,time,currentValue,sg,packetNumber,isSuccess,remark,bg from sg"
        val cursor = db!!.rawQuery(sql2, null)
        var sgEntity:SgEntity
        while (cursor.moveToNext()) {
            val time = cursor.getString(cursor.getColumnIndex("time"))
            val currentValue = cursor.getInt(cursor.getColumnIndex("currentValue"))
            val sg = cursor.getString(cursor.getColumnIndex("sg"))
            val packetNumberSelect = cursor.getInt(cursor.getColumnIndex("packetNumber"))
            val isSuccess = cursor.getInt(cursor.getColumnIndex("isSuccess"))
            val colRemark = cursor.getColumnIndex("remark")
            val colBg = cursor.getColumnIndex("bg")
            var bgStr=""
            // Null bg and remark columns become empty strings.
            if (cursor.getString(colBg)!=null) {
                bgStr = cursor.getString(colBg)
            }
            var remark=""
            if (cursor.getString(colRemark)!=null) {
                remark = cursor.getString(colRemark)
            }
            sgEntity=SgEntity(sg.toFloat(),time,currentValue,packetNumberSelect,isSuccess,remark,bgStr)

            if (isSuccess==0){
                sgEntityList.add(sgEntity)
            }
        }
        cursor.close()
        db.close()
        // A non-zero count leaves the gate closed until an upload callback reopens it.
        if (sgEntityList.size>0){
            for (i in 0..sgEntityList!!.size-1){
                Log.e("gjj","========"+sgEntityList.get(i).packageNumber)
            }
            return sgEntityList.size
        }
        // nothing to send, so no batch is in flight
        synchonizedFlag = true
        return 0
    }
    /**
     * Reads all rows and returns the time of the last one in query order. It also sets
     * packageTimes, for example packageNumber 22 with last stored packet 20 gives 2. An empty
     * table returns an empty string and leaves packageTimes unchanged.
     */
    fun getLastDataTime():String? {
        lt_sq = ArrayList()
        val sql2 = "select _id,time,currentValue,sg,packetNumber,isSuccess from sg"
        val db = mySqHelper!!.readableDatabase
        val cursor = db!!.rawQuery(sql2, null)
        var packetNumberSelect: Int=0
        while (cursor.moveToNext()) {
            val time = cursor.getString(cursor.getColumnIndex("time"))
            val currentValue = cursor.getInt(cursor.getColumnIndex("currentValue"))
            val sg = cursor.getString(cursor.getColumnIndex("sg"))
            packetNumberSelect = cursor.getInt(cursor.getColumnIndex("packetNumber"))
            val isSuccess = cursor.getInt(cursor.getColumnIndex("isSuccess"))
            val bluetoothData=BluetoothData(time,sg.toString(),currentValue,packetNumberSelect,isSuccess)
            lt_sq!!.add(bluetoothData)
        }
        cursor.close()
        db.close()
        if (lt_sq!!.size==0){
            Log.i(TAG,"数据库是空的")
            return ""
        }
        Log.i(TAG, "数据库有" + lt_sq!!.size.toString() + "条数据")
        packageTimes = packageNumber - packetNumberSelect.toInt()//数据包号
        Log.e(TAG,"=======packageTimes次数==="+packageTimes)
        return lt_sq!!.get(lt_sq!!.size-1).time
    }
    /**
     * Adds x minutes to a yyyy-MM-dd HH:mm:ss time, for example 10:00:00 plus 6 gives 10:06:00. An
     * unparsable input returns an empty string.
     */
    fun addDateMinut(day:String,x:Int):String{
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date:Date? = null
        try {
            date = format.parse(day)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if(date==null) return ""
        println("front:" + format.format(date)) // 显示输入的日期
        val cal = Calendar.getInstance()
        cal.setTime(date)
        cal.add(Calendar.MINUTE, x);// 增加x分钟
        date = cal.getTime()
        println("after:" + format.format(date)) // 显示更新后的日期
        return format.format(date)
    }
    /**
     * Request code 1 comes from the reference-setting screen. Its newSg becomes the pending Bg,
     * which the next data packet applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1&&resultCode==2) {//参比血糖
            val bg=data!!.getStringExtra("newSg")
            this.Bg = bg.toFloat();
            SharePreferUtil.putFloat("Bg", Bg)
            before_K = SharePreferUtil.getFloat("before_K",0f)
        }
        //记录事件
        if (requestCode == 2&&resultCode==2) {
            val accessToken = SharePreferUtil.getString("accessToken","")
            val patientId =SharePreferUtil.getInt("patientId",0)
            newDataDate=data!!.getStringExtra("newDataDate")
            newDataDate=newDataDate!!.substring(0, 19)
            newDataDate= newDataDate!!.replace("T", " ")
            patientOfflineDataPresenter=PatientOfflineDataPresenterImpl(this)
            patientOfflineDataPresenter!!.patientOfflineData(accessToken!!,patientId,1)
        }
    }
    /**
     * Builds the advice popup but does not show it. Focusable and outside-touchable, so a touch
     * outside or the close icon dismisses it.
     */
    fun showPopupWindow(msg:String){
        pop= PopupWindow(context)
        var view: View = layoutInflater.inflate(R.layout.pop_advise, null)
        ar_pop=view.ar_pop as AutoRelativeLayout?
        pop!!.width=ViewGroup.LayoutParams.MATCH_PARENT
        pop!!.height=ViewGroup.LayoutParams.WRAP_CONTENT
        pop!!.setBackgroundDrawable(BitmapDrawable() as Drawable?)
        pop!!.isFocusable=true
        pop!!.isOutsideTouchable=true
        pop!!.contentView=view

        val tv_pop_advise = view.tv_pop_advise
        val iv_pop_advise = view.iv_pop_advise
        iv_pop_advise.setOnClickListener {
            pop!!.dismiss();
            ar_pop!!.clearAnimation()
        }
        tv_pop_advise.text = msg
    }
    /**
     * showPopupWindow must run first because it assigns pop and ar_pop.
     */
    override fun adviseViewSuccess(result: String) {
        showPopupWindow(result)
        ar_pop!!.startAnimation(AnimationUtils.loadAnimation(context,R.anim.fade_ins))
        pop!!.showAtLocation(getView(), Gravity.BOTTOM,0,0)
    }

    override fun adviseViewFailed(message: String?) {
        message?.let{
            if (message.contains("failed to connect")){
                ToastUtil.ShowToast("当前网络不太好182")
            }else{
                ToastUtil.ShowToast(message)
            }
        }
    }

    //    textForDanwei
    fun setTextForDanwei(sg:Float){
        // The ranges are in mmol/L: below 3.9, 3.9 to 7.8, and above 7.8. Negative values fall
        // into the same images as the low range.
        if (sg>=0 && sg<3.9){
            v!!.iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_06)
            v!!.iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_07)
        }else if(sg>=3.9 && sg<=7.8f){
            v!!.iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_02)
            v!!.iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_03)
        }else if(sg>7.8f){
            v!!.iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_04)
            v!!.iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_05)
        }else{
            v!!.iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_06)
            v!!.iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_07)
        }
    }

    /**
     * Single-row upload response. On success the row is marked uploaded and packageNumDef is
     * stored as packageNum.
     */
    override fun onlineDataViewSuccess(result: PatientEntity, sgbean: SgEntity) {
        Log.e(TAG,"======onlineDataViewsuccess1====")
        if (result.code == 0) {
            Log.e("gjj","=====sgEntity.packageNumber===="+sgbean.packageNumber)
            updateSg(sgbean.packageNumber!!)
            Log.e(TAG,"======onlineDataViewsuccess2====")
            SharePreferUtil.putInt("packageNum",packageNumDef)
        } else if (result.message.contains("failed to connect")) {
            ToastUtil.ShowToast("当前网络不太好265")
        } else {
            ToastUtil.ShowToast(result.message)
        }
    }

    /**
     * Only logged. The row keeps isSuccess 0 and is picked up again by the batch loop.
     */
    override fun onlineDataViewFailed(message: String?, sgbean: SgEntity) {
        message?.let {
            if (message.contains("timeout") || message.contains("timed out")) {
                Log.e("gjj", "请求超时" + message)
            } else {
                Log.e("gjj", "失败原因" + message)
            }
        }
    }

    /**
     * The server confirmed the end of wearing. Calibration and polarization preferences are reset,
     * and wearOver is set so storing is allowed again. The link is dropped, the table emptied and
     * the callback unregistered, then the host activity starts again with wearYorN false.
     */
    override fun WearingViewSuccess(result: PatientEntity) {
        Log.e("gjj","======waringviewSuccess======")
        SharePreferUtil.putBoolean("isWear",false)
        SharePreferUtil.putBoolean("isNeedPolarization", true)
        SharePreferUtil.putBoolean("isSettingReference",false)
        SharePreferUtil.putBoolean("isExitWhenPolarization",false)
        SharePreferUtil.putFloat("real_K",0.0f)
        SharePreferUtil.putFloat("before_K",0.0f)
        SharePreferUtil.putInt("before_result",0)
        SharePreferUtil.putFloat("Bg",0.0f)
        SharePreferUtil.putBoolean("wearOver",true)
        customDialog?.dismiss()
        mBleService?.disconnect()
        postBroadcast()
        emptyTable()
        HomePager2Activity.setJJCallBackListener(null)
        val mIntent = Intent()
        mIntent.putExtra("wearYorN", false)
        mIntent.setClass(activity!!, HomePager2Activity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the back stack; finishAllActivity then closes the
        // activities ScreenManager tracks.
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mIntent)
        activity!!.finish()
        ScreenManager.getScreenManager().finishAllActivity()
    }

    /**
     * The dialog stays open, so the user can retry.
     */
    override fun WearingViewFailed(message: String?) {
        message?.let{
            if (message.contains("failed to connect")){
                ToastUtil.ShowToast("当前网络不太好327")
            }else{
                ToastUtil.ShowToast(message)
            }
        }
    }
    /**
     * Converts the displayed reading to the new unit. Example: 5.5 mmol/L becomes 99.0 mg/dl, and
     * 99.0 mg/dl becomes 5.5 mmol/L.
     */
    override fun change(context: Context, intent: Intent) {
        val oriUnit = v!!.tv_homepager2_unit.text
        val newUnit = intent.getStringExtra("unit")
        v!!.tv_homepager2_unit.text = newUnit
        var sgValue = v!!.tv_homepager_sg.text.toString()
        // The disconnected placeholder is left as is.
        if (sgValue == "—.—") {
        } else if (oriUnit == "mmol/L" && newUnit == "mg/dl") {
            sgValue = (sgValue.toFloat() * 18).toString()
            var bd = BigDecimal(sgValue)
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
            v!!.tv_homepager_sg.text = bd.toString()
        } else if (oriUnit == "mg/dl" && newUnit == "mmol/L") {
            sgValue = (sgValue.toFloat() / 18).toString()
            var bd = BigDecimal(sgValue)
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
            v!!.tv_homepager_sg.text = bd.toString()
        }
    }

    /**
     * These bindings take effect after ButterKnife.bind in onCreateView.
     */
    @OnClick(
        R.id.ar_homepager2_recordEvents,
        R.id.ar_homepager2_referenceSetting,
        R.id.ar_homepager_analysis,
        R.id.ar_homepager_index,
        R.id.bt_guardian,
        R.id.bt_homepager_endWear,
        R.id.bt_homepager_hide_number,
        R.id.bt_homepager_historicalrecords,
        R.id.bmv_homepager_report_maps
    )
    fun onViewClicked(view: View) {
            when (view.id) {
                // Request code 2 leads to the event branch of onActivityResult.
                R.id.ar_homepager2_recordEvents -> {
                    val intent = Intent(context, AddorEditSgValueActivity::class.java)
                    intent.putExtra("operation",1)
                    startActivityForResult(intent, 2)
                }
                // Request code 1 leads to the reference branch of onActivityResult. The pending Bg
                // is passed in so the screen can show it.
                R.id.ar_homepager2_referenceSetting -> {
                    val intent = Intent(context, SgValueSetttingActivity::class.java)
                    intent.putExtra("isPolarizationPageJump", false)
                    intent.putExtra("sg",SharePreferUtil.getFloat("Bg", 0f))
                    startActivityForResult(intent, 1)
                }
                // The report covers the time from the start of polarization until now.
                R.id.ar_homepager_analysis -> {
                    val startTime = SharePreferUtil.getString("time_polarizationStart","")
                    val curDate = Date(System.currentTimeMillis())//获取当前时间
                    val nowTime = formatter.format(curDate)
                    val intent=Intent(context, AnalysisReportActivity::class.java)
                    intent.putExtra("startTime",startTime)
                    intent.putExtra("endTime",nowTime)
                    startActivity(intent)
                }
                R.id.ar_homepager_index -> {
                    val intent=Intent(context, LongTermMonitoringActivity::class.java)
                    intent.putExtra("which",1)
                    startActivity(intent)
                }
                R.id.bt_guardian -> {
                    startActivity(Intent(context, MyGuardianActivity::class.java))
                }
                R.id.bt_homepager_endWear -> {
                    showDialog()
                }
                // The toggle is decided by the label text, so the labels here and in initData must
                // stay identical. The choice is persisted for initData.
                R.id.bt_homepager_hide_number -> {
                    val text = bt_homepager_hide_number.text
                    if(text=="隐藏数值"){
                        bt_homepager_hide_number.text = "显示数值"
                        tv_homepager_sg.visibility = View.INVISIBLE
                        tv_homepager_sg_hidden.visibility = View.VISIBLE
                        SharePreferUtil.putBoolean("home_pager_number_hidden", true)
                    }else{
                        bt_homepager_hide_number.text = "隐藏数值"
                        tv_homepager_sg.visibility = View.VISIBLE
                        tv_homepager_sg_hidden.visibility = View.INVISIBLE
                        SharePreferUtil.putBoolean("home_pager_number_hidden", false)
                    }
                }
                R.id.bt_homepager_historicalrecords->{
                    startActivity(Intent(context, WaringRecordsActivity::class.java))
                }
                R.id.bmv_homepager_report_maps -> {
                    val intent=Intent(context,MyPictureFactoryActivity::class.java)
                    intent.putExtra("type",2)
                    intent.putExtra("patientId",patientId as Serializable?)

                    // The stored start must have at least 19 characters. Dashes become dots and T
                    // becomes a space, to match the yyyy.MM.dd pattern below.
                    var startTime = SharePreferUtil.getString("time_polarizationStart", "")
                    startTime=startTime!!.substring(0,19)
                    startTime = startTime!!.replace("-", ".")
                    startTime = startTime!!.replace("T", " ")

                    // This local formatter shadows the field for this branch only.
                    val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val curDate = Date(System.currentTimeMillis())//获取当前时间
                    val nowTime = formatter.format(curDate)

                    intent.putExtra("startTime",startTime)
                    intent.putExtra("nowTime",nowTime)
                    startActivity(intent)
                }
            }
    }
    /**
     * Opens the database, starts the upload loop, restores the UI state and the battery level,
     * reads the launch arguments, then registers the receivers and binds Bluetooth.
     */
    override fun initData() {
        mySqHelper = MySqHelper(context, 4)
        // The first tick is queued rather than run at once, so it executes after initData returns;
        // the helper is assigned before it.
        mHandler.sendEmptyMessage(MSG_TAG)//首次要发
        home_pager_number_hidden = SharePreferUtil.getBoolean("home_pager_number_hidden", false)
        patientId = SharePreferUtil.getInt("patientId",0)
        accessToken=SharePreferUtil.getString("accessToken","")
        isSettingReference=SharePreferUtil.getBoolean("isSettingReference",false)
        // Only whether a token is present is logged.
        Log.e(TAG, if (accessToken.isNullOrEmpty()) "accessToken empty" else "accessToken loaded");
        HomePager2Activity.setJJCallBackListener(this)
        // The battery level shown is the stored one, until the first data packet updates it.
        val emitterPower=SharePreferUtil.getFloat("emitterPower",0.0f)
        SharePreferUtil.putBoolean("noneOpend",false)
        if (emitterPower >= 3.0f) {
            v!!.battery_view.setPower(100)
            v!!.battery_view_tv.text="100%"
            v!!.battery_view.setPaint2ColorRed(true)
        } else if (emitterPower >= 2.9f && emitterPower < 3.0f) {
            v!!.battery_view.setPaint2ColorRed(true)
            v!!.battery_view.setPower(75)
            v!!.battery_view_tv.text="75%"
        } else if (emitterPower >= 2.8f && emitterPower < 2.9f) {
            v!!.battery_view.setPaint2ColorRed(true)
            v!!.battery_view.setPower(50)
            v!!.battery_view_tv.text="50%"
        } else if (emitterPower < 2.8f) {
            v!!.battery_view.setPaint2ColorRed(false)
            v!!.battery_view.setPower(20)
            v!!.battery_view_tv.text="20%"
        }
        v!!.tv_homepager_num.text = getAllsgCount().toString()
        mac = SharePreferUtil.getString("mac", "")
        // The arguments must hold whichPager as an Int and newSg as a String, or the casts throw.
        whichPager = arguments!!.get("whichPager") as Int
        newSg = arguments!!.get("newSg") as String

        // The launch value becomes the in-memory Bg; the stored Bg is not changed here.
        Bg = newSg!!.toFloat();
        val unit = SharePreferUtil.getInt("unit", 1)
        if (home_pager_number_hidden==true){
            bt_homepager_hide_number.text="显示数值"
            tv_homepager_sg.visibility = View.INVISIBLE
            tv_homepager_sg_hidden.visibility = View.VISIBLE
            SharePreferUtil.putBoolean("home_pager_number_hidden", true)
        }
        else{
            bt_homepager_hide_number.text="隐藏数值"
            tv_homepager_sg.visibility = View.VISIBLE
            tv_homepager_sg_hidden.visibility = View.INVISIBLE
            SharePreferUtil.putBoolean("home_pager_number_hidden", false)
        }
        if (unit == 1) {
                v!!.tv_homepager2_unit.text = "mmol/L"
        } else {
             v!!.tv_homepager2_unit.text = "mg/dl"
        }
        registBroadcast()
        registBroadcast2()
        bindBleService()
    }
    /**
     * The inflated root is stored in v, which the other methods read through the synthetic view
     * accessors.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v= inflater.inflate(R.layout.homepager2, container,false)
        ButterKnife.bind(this, v!!)
        return v
    }

    /**
     * Handles an UPDATE broadcast carrying a new reference as text in bg. It uses the
     * correctResult of the latest packet: with correctResult 0, real_K computes to 0, is rejected,
     * and before_K is kept.
     */
    override fun update(context:Context,intent: Intent) {
        var bg=intent.getStringExtra("bg")
        this.Bg = bg.toFloat();
        SharePreferUtil.putFloat("Bg", Bg)
        before_K = SharePreferUtil.getFloat("before_K",0f)
        if (Bg > 0f) {
            if (before_K == 0f) {
                real_K = correctResult!! / Bg
                Log.i(TAG, "Update初次输入参比:" + Bg + "得到的real_K:" + real_K)
            } else {
                real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                Log.e("pqq","======哟哟让我打印的real_Kupdate===" + real_K)
                Log.i(TAG, "Update再次输入参比:" + Bg + "得到的real_K:" + real_K)
            }
            if (real_K <= 0) {
                real_K = before_K
            } else {
                before_K = real_K
                // As in patientOfflineDataViewSuccess, the stored reference is cleared only when
                // the factor is accepted.
                SharePreferUtil.putFloat("Bg", 0f)
            }
            Bg=0f
            SharePreferUtil.putFloat("before_K", before_K)
        }
        Log.i(TAG, "更新参比血糖Bg后得到的real_K:" + real_K)
        SharePreferUtil.putFloat("real_K", real_K)
    }

    override fun onDestroy(){
        super.onDestroy()
        unBindBleService()
        // Both receivers are unregistered only when registBroadcast has run.
        if(isRegister){activity?.unregisterReceiver(updateBgBroadcast);activity?.unregisterReceiver(changeBroadcast)}
        // Stops the 60-second upload loop.
        mHandler.removeMessages(MSG_TAG)
        customDialog?.let {  customDialog!!.dismiss() }
        timer1?.let { timer1!!.cancel(); timer1=null }
        timerTask?.let { timerTask!!.cancel(); timerTask=null }
        sgEntityList.clear()
    }
}
