/*
 * Runs the home screen of a monitoring session. It binds BleService, decodes device packets that
 * arrive as local broadcasts, and turns each packet's current value into a glucose reading through
 * SgCalculation and a calibration factor. Each reading is stored in the local "sg" SQLite table
 * and shown on screen. A Handler message fires every minute to send rows not yet uploaded to the
 * server in batches of up to twenty, and marks them once the server acknowledges them. Calibration
 * state (real_K, before_K, Bg, correctResult) is shared by the packet handler, the reference
 * broadcast and the offline-data callback, and is mirrored in SharePreferUtil. initData must run
 * first, because it creates the database helper, reads the device address and registers the
 * receivers.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp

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
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.TimeUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.tmp.AddorEditSgValueActivity
import com.pelnefen.android.bloodsugar.activity.tmp.AnalysisReportActivity
import com.pelnefen.android.bloodsugar.activity.tmp.HomePager2Activity
import com.pelnefen.android.bloodsugar.activity.tmp.LongTermMonitoringActivity
import com.pelnefen.android.bloodsugar.activity.tmp.MyGuardianActivity
import com.pelnefen.android.bloodsugar.activity.tmp.MyPictureFactoryActivity
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity
import com.pelnefen.android.bloodsugar.activity.tmp.WaringRecordsActivity
import com.pelnefen.android.bloodsugar.bean.BluetoothData
import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.bean.PatientOnlineDataDisplayDto
import com.pelnefen.android.bloodsugar.bean.SgEntity
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.fragment.BaseFragment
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

import kotlinx.android.synthetic.main.homepager2.*

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the presenter view interfaces and the broadcast listener interfaces, so that network
 * results, reference-value updates, unit changes and activity callbacks all come back into this
 * one fragment and share its fields.
 */
class HomePagerFragment : BaseFragment(),
    WearingView, OnlineDataView, UpdateBgBroadcast.UpadteListener, AdviseView,
    ChangeFragmentBroadcast.ChangeListener, PatientOfflineDataView,
    HomePager2Activity.CallBackListener {

    /**
     * Message id for the upload cycle; initData posts it once and sendSubmit re-posts it with a
     * one-minute delay.
     */
    private val MSG_TAG = 668
    /**
     * The callback returns false, so Handler.handleMessage also runs after it; for a plain Handler
     * that method does nothing.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        if (msg.what == MSG_TAG) {
            sendSubmit()
        }
        false
    })

    var batchCount = 20
    /**
     * Number of entries batchList takes from the front of sgEntityList. It is set to 20 after a
     * full batch and lowered to the list size when fewer entries remain.
     */
    var batchLastIndex = 20 //拆分后的下标

    /**
     * Holds the batch currently in flight. batchList refills it, and a successful list response
     * clears it.
     */
    var shareList = ArrayList<SgEntity>()
    /**
     * Gates getFaildList. It is set to false when the table is read and back to true when a
     * batch response arrives or nothing is left to send.
     */
    var synchonizedFlag = true

    var whichPager: Int? = null

    lateinit var sgEntity: SgEntity

    /**
     * Calibration factor passed to SgCalculation.calSg; it is stored under "real_K" so it survives
     * restarts.
     */
    var real_K: Float = 0.toFloat()
    /**
     * Previous factor that is blended into the next calibration; 0 means no calibration has been
     * made yet.
     */
    var before_K: Float = 0.toFloat()
    /**
     * Reference glucose entered by the user. A value above 0 means a calibration is pending; each
     * calibration step resets it to 0 once applied.
     */
    var Bg: Float = 0.toFloat()//参比设置  参比

    /**
     * Weight given to the newest estimate: with 0.9 the new ratio counts 90% and before_K counts
     * 10%.
     */
    var X3 = 0.9f

    /**
     * Result of SgCalculation.calCorrectResult for the latest data packet, also saved under
     * "correctResult" for the reference-update paths.
     */
    var correctResult: Int? = 0//校正值

    var sg: Float = 0.toFloat()

    var mac: String? = null

    var ar_pop: AutoRelativeLayout? = null
    var pop: PopupWindow? = null

    var mySqHelper: MySqHelper? = null
    var customDialog: CustomDialog? = null//自定义对话框
    var patientId: Int? = null//病人id
    var accessToken: String? = null//accessToken
    var onlineDataPresenter: OnlineDataPresenter? = null

    var isRegister: Boolean = false

    /**
     * Gap between the incoming packet number and the last stored one, set by getLastDataTime. It
     * scales the 3-minute step used to timestamp a reading, and a value of 0 makes
     * insertIntoDatabase refuse the row.
     */
    var packageTimes = 1
    var lt_sq: ArrayList<BluetoothData>? = null

    /**
     * Diagnostic text accumulated for a reading and stored in the row's remark column; it is
     * cleared only after a successful insert.
     */
    var remark = ""

    var lastTime: String? = null//数据库中最后一条数据的时间
    /**
     * Timestamp assigned to the reading being processed, in formatter's pattern.
     */
    var comingTime = ""

    var newSg: String? = null
    var isSettingReference: Boolean = false
    /**
     * Timer and task that refresh the wearing-time label each second while the page is shown.
     */
    var timer1: Timer? = null

    var timerTask: TimerTask? = null //定时器

    var runtime: String? = null

    /**
     * Packet number of the latest data packet; getLastDataTime subtracts the last stored packet
     * number from it.
     */
    var packageNumber: Int = 0//包号
    /**
     * Last packet number inserted by this instance, used to drop repeated packets.
     */
    var packageNumDef: Int = 0//包号

    var wearingPresenter: WearingPresenter? = null//Presenter接口

    var advisePresenter: AdvisePresenter? = null//查看建议

    var newDataDate: String? = null

    var patientOfflineDataPresenter: PatientOfflineDataPresenter? = null//离线数据

    /**
     * Reference value written to the bg column of the next stored row when a calibration is
     * applied inside the 4-minute window; it is reset after a successful insert.
     */
    var bgUpdate: Float = 0.toFloat()

    /**
     * Action that updateBgBroadcast is registered for; delivery calls update().
     */
    var ACTION_TAG = ("UPDATE")
    val updateBgBroadcast = UpdateBgBroadcast()

    val changeBroadcast = ChangeFragmentBroadcast()

    val TAG = "HomePagerFragment"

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
     * Every timestamp stored, parsed or compared here uses this pattern. The per-second timer uses
     * it only inside runOnUiThread, so it is touched from the main thread alone.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    var mBleService: BleService? = null

    /**
     * Readings read from the table with isSuccess 0 and not yet acknowledged by the server.
     */
    private val sgEntityList = ArrayList<SgEntity>()

    /**
     * DTOs rebuilt from the current batch on every sendSubmit.
     */
    private val patientOnlineDataDisplayDtoList = ArrayList<PatientOnlineDataDisplayDto>()

    var home_pager_number_hidden: Boolean? = null//数值隐藏

    /**
     * Once bound, the service is initialised and told to connect to the stored device address; the
     * GATT broadcasts it sends drive bleStatusChangeReceiver.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.d("tag", "onServiceConnected")
            // The service lives in the same process, so the binder is its LocalBinder and exposes
            // the instance directly.
            mBleService = (service as BleService.LocalBinder).service
            // 初始化蓝牙服务，成功后就进行连接设备
            if (!mBleService!!.initialize()) {
                // If initialisation fails, no connect is attempted; showOrHidden will retry
                // connect on the next show.
                Log.e(TAG, "蓝牙服务初始化失败")
                return
            }
            // mac is read from preferences in initData before bindBleService runs, so it is set by
            // the time this callback fires.
            mBleService!!.connect(mac)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d("tag", "onServiceDisconnected")
            // Cleared so that the null checks in showOrHidden and unBindBleService skip a dead
            // service.
            mBleService = null
        }
    }

    /**
     * Copies the front of sgEntityList into shareList and returns it. Example: with 45 pending
     * entries it takes 20; after those are acknowledged and removed, 25 remain and 20 are taken
     * again; then 5 remain, so batchLastIndex becomes 5 and all 5 are taken.
     */
    fun batchList(): List<SgEntity> {
        for (i in shareList.indices) {
            Log.e("拆分", "===清空数据前==" + shareList[i].packageNumber)
        }
        shareList.clear()
        for (i in shareList.indices) {
            Log.e("拆分", "===清空数据后==" + shareList[i].packageNumber)
        }
        // When the remaining list is no longer than the batch size, the whole list becomes the
        // batch.
        if (batchLastIndex >= sgEntityList.size) {
            batchLastIndex = sgEntityList.size //最后一条
            shareList.addAll(sgEntityList.subList(0, batchLastIndex)) // 最后剩下取完从0
        } else {
            shareList.addAll(sgEntityList.subList(0, batchLastIndex)) // 开始截取从0
            batchLastIndex = 20
        }
        for (i in shareList.indices) {
            Log.e("拆分", "===源数据拆分后==" + shareList[i].packageNumber)
        }
        return shareList
    }

    /**
     * Runs once per minute. The next run is queued before any work, so the cycle continues whether
     * or not anything is sent.
     */
    fun sendSubmit() {//每隔一分钟提交一次
        mHandler.sendEmptyMessageDelayed(MSG_TAG, 60 * 1000.toLong())
        patientOnlineDataDisplayDtoList.clear()
        // A non-empty pending list is sent again as it is. Otherwise getFaildList reloads unsent
        // rows from the table, and returns 0 while a previous list request is still unanswered.
        if (sgEntityList.size > 0) {
            Log.e("gjj", "===大于0=")
            // Flowable.fromIterable without schedulers emits synchronously on this thread, so the
            // DTO list is complete before submitDataToServerList runs. patientId must already have
            // been set by initData.
            Flowable.fromIterable(batchList())
                .subscribe { t: SgEntity ->
                    patientOnlineDataDisplayDtoList.add(
                        PatientOnlineDataDisplayDto(
                            t.sg,
                            t.bg.toFloat(),
                            t.onlineDateTime, t.orginalI, patientId!!, t.remark
                        )
                    )
                    Log.e("gjj", "开始上传的包号number:" + t.packageNumber)
                }
            // shareList travels with the request, so the response can tell which entries were
            // sent.
            submitDataToServerList(patientOnlineDataDisplayDtoList, shareList)
        } else if (getFaildList() > 0) {
            Log.e(
                "gjj",
                "===不大于0=并且sgentitylist的size是" + sgEntityList.size
            )
            Flowable.fromIterable(batchList())
                .subscribe { t: SgEntity ->
                    patientOnlineDataDisplayDtoList.add(
                        PatientOnlineDataDisplayDto(
                            t.sg,
                            t.bg.toFloat(),
                            t.onlineDateTime, t.orginalI, patientId!!, t.remark
                        )
                    )
                    Log.e("gjj", "开始上传的包号number:" + t.packageNumber)
                }
            submitDataToServerList(patientOnlineDataDisplayDtoList, shareList)
        }
        Log.e("gjj", "==倒计时==")
    }

    /**
     * On code 0, each returned entry's packet is marked uploaded in the table and removed from the
     * pending list. The gate for getFaildList is reopened in both branches, so the next minute can
     * reload from the table.
     */
    override fun onlineDataViewListSuccess(
        result: PatientEntity,
        sgEntityListAll: ArrayList<SgEntity>
    ) {
        if (result.code == 0) {
            if (sgEntityListAll.size > 0) {
                Flowable.fromIterable(sgEntityListAll)
                    .subscribe {
                        Log.e("gjj", "返回的要修改的包号===" + it.packageNumber)
                        updateSg(it.packageNumber)
                    }
                // Removal uses SgEntity equality, so only entries equal to the returned ones leave
                // the pending list and the rest go out in the next batch.
                sgEntityList.removeAll(sgEntityListAll)
                shareList.clear()
            }
            synchonizedFlag = true
        } else {
            if (result.message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好265")
            } else {
                ToastUtil.ShowToast(result.message)
            }
            synchonizedFlag = true
        }
    }

    /**
     * The entries stay in sgEntityList, so the same batch is sent again on the next minute. The
     * gate is reopened only when a message is given.
     */
    override fun onlineDataViewListFailed(message: String?, sgEntity: ArrayList<SgEntity>) {
        if (message != null) {
            synchonizedFlag = true
            if (message.contains("timeout") || message.contains("timed out")) {
                Log.e("gjj", "All请求超时$message")
            } else {
                Log.e("gjj", "All失败原因$message")
            }
        }
    }

    /**
     * Called by the host activity. Showing reconnects the device, refreshes the row count and the
     * last reading, and starts the wearing clock; hiding stops the clock.
     */
    override fun showOrHidden(isShow: Boolean) {
        if (isShow) {
            Log.e(TAG, "=====resume===")
            if (mBleService != null) {
                Log.e("gjj", "===mbleservice不是null==")
                mBleService?.connect(mac)
            } else {
                Log.e("gjj", "===这个时候mbleservice是null==")
            }
            if (tv_homepager_num != null) {
                // The count covers every row in the table, uploaded or not.
                tv_homepager_num.text = getAllsgCount().toString()
            }
            if (tv_homepager_sg != null) {
                val unit = SharePreferUtil.getInt("unit", 1)
                val lastSg = getLastSg()
                if (!TextUtils.isEmpty(lastSg)) {
                    if (unit == 1) {
                        // Stored readings are in mmol/L and rounded half-up to one decimal: 5.64
                        // shows as 5.6. In the other unit the value is multiplied by 18 first, so
                        // 5.6 shows as 100.8.
                        val bigDecimal = BigDecimal(lastSg.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
                        tv_homepager_sg.text = bigDecimal.toString()
                    } else {
                        val bigDecimal = BigDecimal((lastSg.toFloat() * 18).toString())
                            .setScale(1, BigDecimal.ROUND_HALF_UP)
                        tv_homepager_sg.text = bigDecimal.toString()
                    }
                    // Backgrounds are chosen from the unconverted mmol/L value whatever unit is
                    // displayed.
                    setTextForDanwei(lastSg.toFloat())
                }
            }
            val time = formatter.format(Date(System.currentTimeMillis()))
            // getTime parses both strings, so "time_polarizationStart" must match formatter's
            // pattern; an empty value makes the parse throw.
            runtime = getTime(SharePreferUtil.getString("time_polarizationStart", "")!!, time)
            tv_homepager_time?.text = runtime
            // A new Timer is created on every show; the previous one is released only by a hide or
            // by onDestroy.
            timer1 = Timer()
            // 每秒刷新一次佩戴时长
            timerTask = object : TimerTask() {
                // TimerTask runs on the timer's own thread, so the label update is posted to the
                // UI thread, and it is skipped once the fragment has no activity.
                override fun run() {
                    activity?.runOnUiThread {
                        val now = formatter.format(Date(System.currentTimeMillis()))
                        runtime = getTime(SharePreferUtil.getString("time_polarizationStart", "")!!, now)
                        tv_homepager_time?.text = runtime
                    }
                }
            }
            // No initial delay, then every 1000 ms.
            timer1!!.schedule(timerTask, 0L, 1000L)
        } else {
            // Both the timer and its task are cancelled and cleared, so the next show starts
            // fresh.
            Log.e(TAG, "=====pause===")
            if (timer1 != null) {
                timer1!!.cancel()
                timer1 = null
            }
            if (timerTask != null) {
                timerTask!!.cancel()
                timerTask = null
            }
        }
    }

    /**
     * result must not be empty, because its last entry's bloodCbValue becomes the reference.
     * before_K falls back to 0 when no K was saved.
     */
    override fun patientOfflineDataViewSuccess(result: ArrayList<PatientOfflineDataEntity>) {
        // The last entry's reference value is used and persisted as the pending Bg.
        Bg = result[result.size - 1].bloodCbValue.toFloat()
        SharePreferUtil.putFloat("Bg", Bg)
        before_K = SharePreferUtil.getFloat("before_K", 0.0f)
        correctResult = SharePreferUtil.getInt("correctResult", 0)
        // Example: correctResult 100 with Bg 5 and no earlier factor gives 100 / 5 = 20; with
        // before_K 18 it gives 0.9 × 20 + 0.1 × 18 = 19.8.
        if (Bg > 0f) {//有参比血糖的时候再去计算真实K值
            if (before_K == 0f) { //第一次更新参比
                real_K = correctResult!! / Bg
                Log.i(TAG, "Update初次输入参比:" + Bg + "得到的real_K:" + real_K)
            } else {
                //        真实K值   =   X*    校正值   /   参比血糖值   +（1-X）*上一次K值
                real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                Log.e("pqq", "======啥啥让我打印的real_K===" + real_K)
                Log.i(TAG, "Update再次输入参比:" + Bg + "得到的real_K:" + real_K)
            }
            // A non-positive result keeps the previous factor. A positive one becomes the new
            // before_K, and the stored Bg is cleared to mark the reference as consumed.
            if (real_K <= 0f) {
                real_K = before_K
            } else {
                before_K = real_K
                SharePreferUtil.putFloat("Bg", 0f)
            }
            Bg = 0f
            SharePreferUtil.putFloat("before_K", before_K)
        }
        Log.i(TAG, "更新参比血糖Bg后得到的real_K:" + real_K)
        SharePreferUtil.putFloat("real_K", real_K)
    }

    /**
     * Connection failures get a fixed toast; any other message is shown as it is, and a null
     * message shows nothing.
     */
    override fun patientOfflineDataViewFailed(message: String?) {
        if (message != null) {
            if (message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好122")
            } else {
                ToastUtil.ShowToast(message)
            }
        }
    }

    /**
     * Dispatches on the action. Connection state updates the status text, service discovery
     * enables notifications, and ACTION_DATA_AVAILABLE carries a protocol frame to decode.
     */
    private val bleStatusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == "ACTION_GATT_CONNECTED") {
                Log.i(TAG, "ACTION_GATT_CONNECTED:蓝牙物理链路连接成功")
            }
            if (action == "ACTION_GATT_DISCONNECTED") {
                Log.i(TAG, "ACTION_GATT_DISCONNECTED:蓝牙连接断开")
                ToastUtil.ShowToast("蓝牙连接断开")
                // On disconnect the status turns red and the reading is blanked to "—.—", the same
                // placeholder that change() checks for.
                val ColorId = context!!.resources.getColor(R.color.red)
                tv_homepager_state.setTextColor(ColorId)
                tv_homepager_state.text = "蓝牙连接断开"
                tv_homepager_sg.text = "—.—"
            }
            if (action == "ACTION_GATT_SERVICES_DISCOVERED") {
                Log.i("BleService", "====HomePagerFragment===ACTION_GATT_SERVICES_DISCOVERED")
                Log.i(TAG, "ACTION_GATT_SERVICES_DISCOVERED:发现蓝牙服务")
                val ColorId = context!!.resources.getColor(R.color.white)
                tv_homepager_state.setTextColor(ColorId)
                tv_homepager_state.text = "检测中，运行正常"
                try {
                    // Enabling notifications can fail if the service was lost in the meantime, so
                    // the error is only logged.
                    mBleService!!.enableTXNotification()
                } catch (e: Exception) {
                    Log.e(TAG, e.message ?: "enableTXNotification出错")
                }
            }
            if (action == "ACTION_DATA_AVAILABLE") {
                Log.i("BleActivity", "--------333333--------")
                val dataBytes = intent!!.getByteArrayExtra("EXTRA_DATA")
                // The raw bytes are wrapped in BleProtocolMessage; nothing further happens unless
                // analyze() accepts the frame.
                val message = BleProtocolMessage(dataBytes)
                Log.e("-------999999----", StringUtil.hex2Str(dataBytes))

                if (message.analyze()) {
                    val option1 = byteArrayOf(message.command)
                    val hex1 = StringUtil.hex2Str(option1)
                    Log.i(TAG, "接收报文命令：$hex1")

                    // Command 6 value 1: a connected service answers with the restart command, and
                    // a disconnected one leads to the red disconnected state. Value 0 and any
                    // other value are only logged.
                    if (message.command.toInt() == 6) {//判断是否打开
                        if (message.value.toInt() == 1) {

                            Log.e(
                                TAG,
                                "COMMAND_OPERATE_OPEN:" + "血糖仪是打开状态;"
                            )
                            if (mBleService!!.isConnected() == false) {//判断是否连接
                                Toast.makeText(context, "蓝牙连接断开", Toast.LENGTH_LONG).show()
                                val ColorId = context!!.resources.getColor(R.color.red)
                                tv_homepager_state.setTextColor(ColorId)
                                tv_homepager_state.text = "蓝牙连接断开"
                                tv_homepager_sg.text = "—.—"

                            } else {
                                mBleService!!.writeRXCharacteristic(
                                    BleProtocol.buildOperateInstrumentRestart()
                                )
                            }
                        } else if (message.value.toInt() == 0) {

                            Log.e(
                                TAG,
                                "COMMAND_OPERATE_CLOSE:" + "血糖仪是关闭状态;"
                            )
                        } else {
                            Log.e(TAG, "COMMAND_OPERATE：" + message.value)
                        }
                    }
                    // Command 1 only sets the status text back to the running state.
                    if (message.command.toInt() == 1) {
                        Log.e(
                            TAG,
                            "发射器告诉接收器开始监测命令" + message.value
                        )

                        val ColorId = context!!.resources.getColor(R.color.white)
                        tv_homepager_state.setTextColor(ColorId)
                        tv_homepager_state.text = "检测中，运行正常"

                    }

                    // Command 4 carries a reading. The payload is turned into a hex string of two
                    // characters per byte and decoded by position.
                    if (message.command.toInt() == 4) {
                        Log.i(
                            TAG,
                            "APP接受到设备发送的数据;"
                        )
                        val dataHex = StringUtil.hex2Str(message.values)
                        Log.i(
                            TAG, "onReceive: $dataHex"
                        )
                        // The 16-bit fields arrive low byte first, so the two byte pairs are
                        // swapped before parsing. Example: if characters 2–5 are "0A00", the
                        // packet number is "000A" = 10. The current value at characters 6–9 is
                        // read the same way.
                        val packageNum = (dataHex.substring(4, 6) + dataHex.substring(2, 4)).toInt(16)

                        packageNumber = packageNum

                        val result = (dataHex.substring(8, 10) + dataHex.substring(6, 8)).toInt(16)
                        // One byte divided by 10; for example "1D" = 29 gives 2.9, which maps to
                        // the 75% level below.
                        val abs = (dataHex.substring(10, 12).toInt(16) / 10.0).toFloat()

                        // Four levels: 3.0 or more shows 100, [2.9, 3.0) shows 75, [2.8, 2.9)
                        // shows 50, and anything lower shows 20 with the second paint colour
                        // switched off.
                        if (abs >= 3.0f) {
                            battery_view.power = 100
                            battery_view_tv.text = "100%"
                            battery_view.setPaint2ColorRed(true)
                        } else if (abs >= 2.9f && abs < 3.0f) {
                            battery_view.setPaint2ColorRed(true)
                            battery_view.power = 75
                            battery_view_tv.text = "75%"
                        } else if (abs >= 2.8f && abs < 2.9f) {
                            battery_view.setPaint2ColorRed(true)
                            battery_view.power = 50
                            battery_view_tv.text = "50%"
                        } else if (abs < 2.8f) {
                            battery_view.setPaint2ColorRed(false)
                            battery_view.power = 20
                            battery_view_tv.text = "20%"
                        }
                        Log.i(
                            TAG,
                            "数据包号：" + packageNum + "电流值：" + result + "发射器电量：" + abs + "!"
                        )
                        //判断包号
                        if (packageNum <= 8) {
                            // Packets 1 to 8 are acknowledged but never stored. Packet 1 means the
                            // device restarted, so the table is cleared before new numbering
                            // begins.
                            if (packageNum == 1) {
                                emptyTable()//清空数据库
                                Log.i(
                                    TAG, "蓝牙血糖仪重启，数据包号为" + packageNum + ",执行清空数据库操作"
                                )
                            }
                            //回复02命令
                            val status = if (mBleService!!.isConnected() == true) {
                                // The acknowledgement is written only while connected; when
                                // disconnected, status is false and the UI shows the disconnected
                                // state.
                                val written =
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                                Log.i(
                                    TAG,
                                    "蓝牙血糖仪重启后的第" + packageNum + "+条数据，是否回复02指令数据" + written
                                )
                                written
                            } else {
                                Toast.makeText(context, "蓝牙连接已断开", Toast.LENGTH_LONG).show()
                                val ColorId = context!!.resources.getColor(R.color.red)
                                tv_homepager_state.setTextColor(ColorId)
                                tv_homepager_state.text = "蓝牙连接断开"
                                tv_homepager_sg.text = "—.—"
                                false
                            }
                            // Packet 8 clears both polarization flags in preferences.
                            if (packageNum == 8) {//极化完
                                SharePreferUtil.putBoolean(
                                    "isNeedPolarization",
                                    false
                                )
                                SharePreferUtil.putBoolean(
                                    "isExitWhenPolarization",
                                    false
                                )
                            }
                            if (status == false) {
                                Log.e(
                                    TAG,
                                    "===status==false=="
                                )
                            }
                            if (status == false) {
                                Log.e(
                                    TAG,
                                    "===status==false语法不对=="
                                )
                                // After a failed acknowledgement, one reconnect is attempted; if
                                // connect returns true, the acknowledgement is written once more.
                                if (mBleService!!.connect(mac)) {
                                    val status = mBleService!!.writeRXCharacteristic(
                                        BleProtocol.buildResponseInstrumentSuccess()
                                    )
                                    Log.i(
                                        TAG, "失败来着" + packageNum + "+条数据，是否回复02指令数据" + status
                                    )
                                }
                            }
                        } else {

                            //回复02命令
                            val status = if (mBleService!!.isConnected() == true) {
                                // Packets above 8 are acknowledged too. When disconnected, status
                                // is set to true here, so the reading is still computed and
                                // stored.
                                mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                            } else {
                                Toast.makeText(context, "蓝牙连接断开", Toast.LENGTH_LONG).show()
                                val ColorId = context!!.resources.getColor(R.color.red)
                                tv_homepager_state.setTextColor(ColorId)
                                tv_homepager_state.text = "蓝牙连接断开"
                                tv_homepager_sg.text = "—.—"
                                true
                            }

                            // The factor is reloaded from preferences each packet, so a
                            // calibration saved by update() or the offline-data path takes effect.
                            real_K = SharePreferUtil.getFloat("real_K", 0.toFloat())
                            Log.i(TAG, "real_K：$real_K")

                            // correctResult is persisted so that update() and the offline-data
                            // callback can calibrate against the latest packet.
                            correctResult = SgCalculation.calCorrectResult(packageNum, result)

                            SharePreferUtil.putInt("correctResult", correctResult!!)
                            Bg = SharePreferUtil.getFloat("Bg", 0.0F)

                            //判断是否大于4分钟超时
                            lastTime = getLastDataTime()
                            // With stored rows, the new timestamp is the last row's time plus 3
                            // minutes per packet of gap. Example: last row packet 20 at 10:00:00
                            // and incoming packet 22 give packageTimes 2 and 10:06:00.
                            if (!lastTime.isNullOrEmpty()) {
                                comingTime = addDateMinut(
                                    lastTime!!,
                                    packageTimes * 3
                                )

                                //两个相差不到4分钟
                                val timeSpan = TimeUtils.getTimeSpan(
                                    formatter.parse(comingTime),
                                    Date(System.currentTimeMillis()),
                                    60000
                                )//求出相差几分钟
                                // The pending reference is applied only when the computed
                                // timestamp is within 4 minutes of the device clock; otherwise Bg
                                // stays pending for a later packet.
                                if (timeSpan < 4) {
                                    bgUpdate = Bg
                                    Log.e(
                                        TAG,
                                        "====" + TimeUtils.getTimeSpan(
                                            formatter.parse(comingTime),
                                            Date(System.currentTimeMillis()),
                                            60000
                                        )
                                    )
                                    // Same blend as the other calibration paths: 100 / 5 = 20 on
                                    // the first reference, then 0.9 × 20 + 0.1 × 18 = 19.8 with
                                    // before_K 18.
                                    if (Bg > 0) {//有参比血糖的时候再去计算真实K值
                                        if (before_K == 0f) { //第一次更新参比
                                            real_K = correctResult!! / Bg
                                            Log.i(TAG, "参比设置界面初次输入参比:" + Bg + "得到的real_K:" + real_K)
                                        } else {
                                            //        真实K值   =   X*    校正值   /   参比血糖值   +（1-X）*上一次K值
                                            real_K =
                                                (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                                            Log.i(
                                                TAG,
                                                "参比设置界面再次输入参比:" + Bg + "得到的real_K:" + real_K
                                            )
                                        }
                                        // A non-positive factor falls back to before_K. The
                                        // pending Bg is consumed in either case.
                                        if (real_K <= 0f) {
                                            real_K = before_K
                                        } else {
                                            before_K = real_K
                                        }
                                        Bg = 0f
                                        SharePreferUtil.putFloat("Bg", Bg)
                                        SharePreferUtil.putFloat("before_K", before_K)
                                        Log.i(
                                            TAG,
                                            "参比设置界面更新参比血糖Bg后得到的real_K:" + real_K
                                        )

                                        SharePreferUtil.putFloat("real_K", real_K)

                                    }
                                }
                            } else {

                                // With an empty table, timestamps count from the polarization end
                                // time in 3-minute steps after packet 8: packet 9 gets +3 minutes
                                // and packet 12 gets +12.
                                val polarizationOkTime =
                                    SharePreferUtil.getString("time_polarizationOk", "")
                                comingTime = addDateMinut(polarizationOkTime!!, (packageNum - 8) * 3)

                                Log.e(
                                    TAG,
                                    "====" + TimeUtils.getTimeSpan(
                                        formatter.parse(comingTime),
                                        Date(System.currentTimeMillis()),
                                        60000
                                    )
                                )
                                // In this branch the reference is applied without the 4-minute
                                // check, and bgUpdate is not set, so the stored row's bg column
                                // stays at its current value.
                                if (Bg > 0) {//有参比血糖的时候再去计算真实K值
                                    if (before_K == 0f) { //第一次更新参比
                                        real_K = correctResult!! / Bg
                                        Log.i(TAG, "参比设置界面初次输入参比:" + Bg + "得到的real_K:" + real_K)
                                    } else {
                                        //        真实K值   =   X*    校正值   /   参比血糖值   +（1-X）*上一次K值
                                        real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                                        Log.i(TAG, "参比设置界面再次输入参比:" + Bg + "得到的real_K:" + real_K)
                                    }
                                    if (real_K <= 0f) {
                                        real_K = before_K
                                    } else {
                                        before_K = real_K
                                    }
                                    Bg = 0f
                                    SharePreferUtil.putFloat("Bg", Bg)
                                    SharePreferUtil.putFloat("before_K", before_K)
                                    Log.i(
                                        TAG,
                                        "参比设置界面更新参比血糖Bg后得到的real_K:" + real_K
                                    )

                                    SharePreferUtil.putFloat("real_K", real_K)
                                }
                            }


                            // Final guard before computing: a factor still at or below 0 is
                            // replaced by the stored before_K. A positive one is persisted as
                            // before_K.
                            if (real_K <= 0f) {
                                real_K = SharePreferUtil.getFloat("before_K", 0f)
                                before_K = real_K
                            } else {
                                before_K = real_K
                                SharePreferUtil.putFloat("before_K", before_K)
                            }

                            sg = SgCalculation.calSg(
                                correctResult!!, real_K
                            )

                            // Only a row whose status is true is stored. The remark records the
                            // calibration inputs used for this reading.
                            if (status == true) {
                                val date = Date(System.currentTimeMillis())
                                remark += "before_K:" + before_K + ","
                                remark += "Bg:" + Bg + ","
                                remark += "sg:" + sg + ","
                                remark += "当前时间:" + formatter.format(date) + ","
                                remark += "real_K:" + real_K + ","
                                // insertIntoDatabase refuses duplicates and rows after a wear has
                                // ended. In that case remark and bgUpdate are kept and carried
                                // into the next stored row.
                                if (insertIntoDatabase(
                                        packageNum,
                                        comingTime,
                                        result,
                                        sg.toString(),
                                        remark,
                                        bgUpdate.toString()
                                    )
                                ) {
                                    remark = ""
                                    bgUpdate = 0f
                                    Log.i(
                                        TAG,
                                        "插入数据库的数据的时间988$comingTime"
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Formats the span between two timestamps as HH:MM:SS without wrapping at 24 hours. Example:
     * 90 061 000 ms gives 25:01:01.
     */
    fun getTime(startTime: String, endTime: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val d1 = format.parse(startTime)//定义起始日期
        val d2 = format.parse(endTime)//定义结束日期
        val diff = d2.time - d1.time//毫秒差值

        val hours = diff / (1000 * 60 * 60)
        val minutes = (diff - hours * (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (diff - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 关闭对话框
     */
    fun closeDialog() {
        // Dismisses only a dialog that is still showing, then drops the reference, so calling it
        // twice is harmless.
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        customDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.homepager2, container, false)
        ButterKnife.bind(this, v as View)

        return v
    }

    /**
     * 显示dialog对话框
     */
    fun showDialog() {
        // A new dialog is built on each call. OK starts the end-of-wear request, and the dialog
        // stays open until WearingViewSuccess calls closeDialog.
        customDialog = CustomDialog(context, R.style.customDialog, R.layout.dialog)

        customDialog!!.show()
        val cancel = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val ok = customDialog!!.findViewById<View>(R.id.ok) as TextView
        val tv_info = customDialog!!.findViewById<View>(R.id.tv_info) as TextView
        tv_info.text = "是否结束本次佩戴?"
        ok.setOnClickListener {
            endWearing()
        }
        cancel.setOnClickListener { customDialog!!.dismiss() }
    }

    /**
     * Needs accessToken and patientId from initData; the result arrives in WearingViewSuccess or
     * WearingViewFailed.
     */
    private fun endWearing() {
        wearingPresenter = WearingPresenterImpl(this)
        wearingPresenter!!.wearing(accessToken!!, 1, patientId!!)
    }

    /**
     * Registers on the activity and sets isRegister; onDestroy unregisters both receivers only
     * when this flag is true.
     */
    private fun registBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        ContextCompat.registerReceiver(
            activity!!,
            updateBgBroadcast,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        isRegister = true
    }

    /**
     * Listens for "CHANGEUNIT" broadcasts, which call change() to convert the displayed value.
     */
    private fun registBroadcast2() {

        val intentFilter = IntentFilter()
        intentFilter.addAction("CHANGEUNIT")
        changeBroadcast.setListener(this)
        ContextCompat.registerReceiver(
            context!!,
            changeBroadcast,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Sends a plain "CHANGE" broadcast through the activity after a wear ends.
     */
    private fun postBroadcast() {
        val actionTAG = "CHANGE"
        val intent = Intent()
        intent.action = actionTAG
        activity!!.sendBroadcast(intent)
    }


    /**
     * Set-up order matters: the database helper exists before the first upload and before any
     * packet arrives, and mac is read before bindBleService connects.
     */
    override fun initData() {
        mySqHelper = MySqHelper(context, 4)

        // The first upload is queued on the handler without delay, so it runs after initData
        // returns.
        mHandler.sendEmptyMessage(MSG_TAG)//打开了直接发送
        home_pager_number_hidden = SharePreferUtil.getBoolean("home_pager_number_hidden", false)
        patientId = SharePreferUtil.getInt("patientId", 0)
        accessToken = SharePreferUtil.getString("accessToken", "")
        isSettingReference = SharePreferUtil.getBoolean("isSettingReference", false)
        HomePager2Activity.setJJCallBackListener(this)

        // Shows the last stored transmitter level with the same four thresholds used for live
        // packets.
        val emitterPower = SharePreferUtil.getFloat("emitterPower", 0.0f)
        SharePreferUtil.putBoolean("noneOpend", false)
        if (emitterPower >= 3.0f) {
            battery_view.power = 100
            battery_view_tv.text = "100%"
            battery_view.setPaint2ColorRed(true)

        } else if (emitterPower >= 2.9f && emitterPower < 3.0f) {
            battery_view.setPaint2ColorRed(true)
            battery_view.power = 75
            battery_view_tv.text = "75%"
        } else if (emitterPower >= 2.8f && emitterPower < 2.9f) {
            battery_view.setPaint2ColorRed(true)
            battery_view.power = 50
            battery_view_tv.text = "50%"

        } else if (emitterPower < 2.8f) {
            battery_view.setPaint2ColorRed(false)
            battery_view.power = 20
            battery_view_tv.text = "20%"

        }

        tv_homepager_num.text = getAllsgCount().toString()//更新数据库的同步数
        mac = SharePreferUtil.getString("mac", "")

        // Both arguments are required; a missing one or one of the wrong type makes the cast
        // throw.
        whichPager = arguments!!.get("whichPager") as Int
        newSg = arguments!!.get("newSg") as String
        // The "newSg" argument must parse as a float; it becomes the pending reference for the
        // next data packet.
        Bg = newSg!!.toFloat()//参比

        val unit = SharePreferUtil.getInt("unit", 1)

        // Restores the hide-number state from preferences and writes it back.
        if (home_pager_number_hidden == true) {
            bt_homepager_hide_number.text = "显示数值"
            tv_homepager_sg.visibility = View.INVISIBLE
            tv_homepager_sg_hidden.visibility = View.VISIBLE
            SharePreferUtil.putBoolean("home_pager_number_hidden", true)
        } else {
            bt_homepager_hide_number.text = "隐藏数值"
            tv_homepager_sg.visibility = View.VISIBLE
            tv_homepager_sg_hidden.visibility = View.INVISIBLE
            SharePreferUtil.putBoolean("home_pager_number_hidden", false)
        }
        if (unit == 1) {
            tv_homepager2_unit.text = "mmol/L"
        } else {
            tv_homepager2_unit.text = "mg/dl"
        }

        registBroadcast()
        registBroadcast2()

        bindBleService()

    }

    /**
     * 绑定蓝牙服务的方法
     */
    private fun bindBleService() {
        // Binds with BIND_AUTO_CREATE and registers the GATT receiver on LocalBroadcastManager, so
        // only local broadcasts reach it.
        val bindIntent = Intent(context, BleService::class.java)
        activity!!.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            bleStatusChangeReceiver, makeGattUpdateIntentFilter()
        )
    }

    /**
     * 解绑蓝牙服务的方法
     */
    private fun unBindBleService() {
        // The receiver is unregistered first, with failures only logged. The service is unbound
        // only when the bind call returns true, and then it is asked to stop.
        val bindIntent = Intent(context, BleService::class.java)
        try {
            LocalBroadcastManager.getInstance(
                context!!
            ).unregisterReceiver(bleStatusChangeReceiver)
        } catch (e: Exception) {
            Log.e("tag", e.toString())
        }

        if (activity != null) {
            if (activity!!.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
                activity?.unbindService(mServiceConnection)
            }
        }
        if (mBleService != null) {
            mBleService?.stopSelf()   //结束服务
            mBleService = null
        }
    }

    /**
     * The filter includes "DEVICE_DOES_NOT_SUPPORT_UART", which the receiver has no branch for.
     */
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
     * 点击事件
     *
     * @param view
     */
    @OnClick(
        R.id.ar_homepager_index,
        R.id.ar_homepager2_referenceSetting,
        R.id.ar_homepager2_recordEvents,
        R.id.bt_guardian,
        R.id.bt_homepager_historicalrecords,
        R.id.bt_homepager_endWear,
        R.id.ar_homepager_analysis,
        R.id.bt_homepager_hide_number,
        R.id.tv_homepager_sg
    )
    /**
     * Routes each clicked view. Request codes 1 and 2 are matched in onActivityResult.
     */
    fun onViewClicked(view: View) {
        val intent: Intent
        when (view.id) {
            R.id.ar_homepager2_recordEvents -> {
                intent = Intent(context, AddorEditSgValueActivity::class.java)
                intent.putExtra("operation", 1)
                // Request code 2: a result code of 2 triggers a fetch of offline data.
                startActivityForResult(intent, 2)

            }
            R.id.ar_homepager_index -> {//长期监测
                intent = Intent(context, LongTermMonitoringActivity::class.java)
                intent.putExtra("which", 1)
                startActivity(intent)
            }
            R.id.ar_homepager_analysis -> {
                // The report covers the time from the stored wear start up to now.
                val startTime =
                    SharePreferUtil.getString("time_polarizationStart", "")
                val date = Date(System.currentTimeMillis())

                val endTime = formatter.format(date)
                intent = Intent(context, AnalysisReportActivity::class.java)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                startActivity(intent)
            }
            R.id.ar_homepager2_referenceSetting -> {
                intent = Intent(context, SgValueSetttingActivity::class.java)
                intent.putExtra("isPolarizationPageJump", false)
                intent.putExtra(
                    "sg",
                    SharePreferUtil.getFloat("Bg", 0.0f)
                )

                // Request code 1: a result code of 2 delivers a new reference value.
                startActivityForResult(intent, 1)
            }
            R.id.bt_guardian -> startActivity(
                Intent(
                    context,
                    MyGuardianActivity::class.java
                )
            )
            R.id.bt_homepager_historicalrecords -> startActivity(Intent(context, WaringRecordsActivity::class.java))
            R.id.bt_homepager_endWear -> showDialog()

            R.id.bt_homepager_hide_number -> {
                // The button label itself holds the toggle state; the hidden flag is saved so
                // initData can restore it.
                val textHeng = bt_homepager_hide_number.text
                if (textHeng == "隐藏数值") {

                    bt_homepager_hide_number.text = "显示数值"
                    tv_homepager_sg.visibility = View.INVISIBLE
                    tv_homepager_sg_hidden.visibility = View.VISIBLE
                    SharePreferUtil.putBoolean("home_pager_number_hidden", true)
                } else {
                    bt_homepager_hide_number.text = "隐藏数值"
                    tv_homepager_sg.visibility = View.VISIBLE
                    tv_homepager_sg_hidden.visibility = View.INVISIBLE
                    SharePreferUtil.putBoolean("home_pager_number_hidden", false)
                }


            }

            R.id.tv_homepager_sg -> {
                //发送创建图片
                intent = Intent(context, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("patientId", patientId)
                val time_polarizationStart =
                    SharePreferUtil.getString("time_polarizationStart", "")!!

                // The first 19 characters of the stored start time are reshaped to match the
                // "yyyy.MM.dd HH:mm:ss" pattern used for nowTime; a shorter string makes substring
                // throw.
                val startTime = time_polarizationStart.substring(0, 19)
                    .replace("-", ".")
                    .replace("T", " ")

                val pattern = "yyyy.MM.dd HH:mm:ss"
                val simpleDateFormat = SimpleDateFormat(pattern)
                val nowTime = simpleDateFormat.format(Date(System.currentTimeMillis()))

                intent.putExtra("startTime", startTime)
                intent.putExtra("nowTime", nowTime)
                startActivity(intent)

            }

        }
    }

    /**
     * Sends a single reading with the user id appended to remark, then clears remark for the next
     * reading.
     */
    private fun submitDataToServer(
        sgValue: Float,
        bgValue: Float?,
        onlineDateTime: String,
        orginalI: Float,
        patientId: Int,
        sgEntitys: SgEntity
    ) {
        onlineDataPresenter = OnlineDataPresenterImpl(this)
        remark += "userId:" + SharePreferUtil.getInt("userId", 0) + "."
        Log.e("gjj", "remark$remark")
        onlineDataPresenter?.onlineData(
            accessToken!!,
            sgValue,
            null,
            onlineDateTime,
            orginalI,
            patientId,
            remark,
            sgEntitys
        )
        remark = ""
    }

    private fun submitDataToServerList(
        patientOnlineDataDisplayDto: ArrayList<PatientOnlineDataDisplayDto>,
        sgEntitys: ArrayList<SgEntity>
    ) {
        // The presenter is created on first use and then reused for every batch.
        if (onlineDataPresenter == null)
            onlineDataPresenter = OnlineDataPresenterImpl(this)
        onlineDataPresenter?.onlineDataList(
            accessToken!!,
            patientOnlineDataDisplayDto,
            sgEntitys
        )
    }


    /**
     * 清空数据库
     */
    private fun emptyTable() {
        // Deletes every row, both uploaded and pending; it is called on packet 1 and at the end of
        // a wear.
        if (mySqHelper == null) {
            return
        }
        mySqHelper!!.writableDatabase.run {
            execSQL("delete from sg")
            close()
            Log.i(TAG, "数据库已清空")
        }
    }

    /**
     * 获得所有数据库同步表的sg线条数
     *
     * @return
     */
    fun getAllsgCount(): Long {

        // Returns 0 before the helper exists, which happens when showOrHidden runs before
        // initData.
        if (mySqHelper == null) {
            return 0
        }
        val db = mySqHelper!!.readableDatabase
        val cursor = db.rawQuery("select count(1) from sg", null)
        cursor.moveToFirst()
        val c = cursor.getLong(0)
        cursor.close()
        //关闭数据库连接
        db.close()

        return c
    }

    /**
     * Walks every row and keeps the sg column of the last row visited. It returns an empty string
     * when there are no rows or no helper, and callers skip the display then.
     */
    fun getLastSg(): String {
        var sg = ""
        if (mySqHelper == null) {
            return ""
        }
        val db = mySqHelper!!.readableDatabase
        val cursor = db.rawQuery("select sg from sg", null)
        while (cursor.moveToNext()) {
            sg = cursor.getString(cursor.getColumnIndex("sg"))
        }
        cursor.close()
        db.close()
        Log.e("gjj", "lastsg===$sg")
        return sg
    }

    /**
     * 插入一条数据到本地数据库并刷新界面显示
     */
    private fun insertIntoDatabase(
        packageNum: Int,
        time: String,
        currentValue: Int,
        sg: String,
        remark: String,
        bg: String
    ): Boolean {
        // Several guards refuse a row. A wear ended per the "wearOver" flag stops it, as does
        // packageTimes 0, meaning the incoming packet equals the last stored one. The other two
        // guards match the last inserted packet number in memory or in preferences.
        if (!SharePreferUtil.getBoolean("wearOver", true)) {
            return false
        }
        if (packageTimes == 0) {
            return false
        }
        if (packageNumDef == packageNum) {
            return false
        }
        if (SharePreferUtil.getInt("packageNum", 0) == packageNum) {
            return false
        }
        // Both markers are updated before the insert, so a repeat of this packet is refused even
        // after a restart.
        packageNumDef = packageNum
        SharePreferUtil.putInt("packageNum", packageNum)
        Log.i(TAG, "插入数据库的数据的时间1036$time")
        val db = mySqHelper!!.writableDatabase
        // isSuccess 0 marks the row as pending; getFaildList picks it up on the next upload cycle.
        db.execSQL(
            "insert into sg(time ,currentValue ,sg,packetNumber,isSuccess,remark,bg) values (?,?,?,?,?,?,?)",
            arrayOf<Any>(time, currentValue, sg, packageNum, 0, remark, bg)
        )
        db.close()
        Log.i(TAG, "数据插入数据库成功")
        // After the insert, the count and displayed value are refreshed; the value is shown in the
        // chosen unit and rounded half-up to one decimal.
        tv_homepager_num.text = getAllsgCount().toString()
        if (SharePreferUtil.getInt("unit", 1) == 1) {
            val bigDecimal = BigDecimal(sg).setScale(1, BigDecimal.ROUND_HALF_UP)
            Log.e("gjj", "显示值:$bigDecimal")
            tv_homepager_sg.text = bigDecimal.toString()
        } else {
            val bigDecimal = BigDecimal((sg.toFloat() * 18).toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
            Log.e("gjj", "显示值:$bigDecimal")
            tv_homepager_sg.text = bigDecimal.toString()
        }
        setTextForDanwei(sg.toFloat())
        return true
    }

    /**
     * 将对应包号的数据标记为上传成功
     */
    private fun updateSg(packageNum: Int) {
        // Marks every row with this packet number as uploaded. Numbering restarts after packet 1
        // clears the table, so one number maps to one row per wear.
        if (mySqHelper == null) {
            return
        }
        mySqHelper!!.writableDatabase.execSQL("update sg set isSuccess=1 where packetNumber=$packageNum")
    }

    /**
     * 读取本地数据库中未上传成功的数据
     *
     * @return
     */
    @Synchronized
    fun getFaildList(): Int {
        // While a list request is unanswered, it returns 0 without reading. Otherwise it rebuilds
        // sgEntityList from rows with isSuccess 0.
        if (!synchonizedFlag) {
            return 0
        }
        synchonizedFlag = false
        sgEntityList.clear()
        val db = mySqHelper!!.readableDatabase
        val cursor = db.rawQuery(
            "select _id,time,currentValue,sg,packetNumber,isSuccess,remark,bg from sg",
            null
        )
        while (cursor.moveToNext()) {
            val time = cursor.getString(cursor.getColumnIndex("time"))
            val resultHex = cursor.getInt(cursor.getColumnIndex("currentValue"))

            val sg = cursor.getString(cursor.getColumnIndex("sg"))
            val number = cursor.getInt(cursor.getColumnIndex("packetNumber"))

            val isSuccess = cursor.getInt(cursor.getColumnIndex("isSuccess"))
            val remark = cursor.getColumnIndex("remark")
            val bg = cursor.getColumnIndex("bg")
            var sgunit: String
            // Null bg and remark columns become empty strings before building the entity.
            if (cursor.getString(bg) != null) {
                sgunit = cursor.getString(bg)
            } else {
                sgunit = ""
            }
            var remarkFaild: String
            if (cursor.getString(remark) != null) {
                remarkFaild = cursor.getString(remark)
            } else {
                remarkFaild = ""
            }
            val sgEntity =
                SgEntity(sg.toFloat(), time, resultHex, number, isSuccess, remarkFaild, sgunit)
            if (isSuccess == 0) {
                sgEntityList.add(sgEntity)
            }
        }
        cursor.close()
        // With pending rows, the gate stays closed until a list response reopens it; with none, it
        // is reopened here.
        if (sgEntityList.size > 0) {
            for (i in sgEntityList.indices) {
                Log.e("gjj", "========" + sgEntityList[i].packageNumber)
            }
            return sgEntityList.size
        }
        synchonizedFlag = true
        return 0
    }

    /**
     * 获取遍历本地数据库，得到最后一条数据的time
     *
     * @return
     */
    fun getLastDataTime(): String {
        // Reads every row into lt_sq and returns the last row's time, or an empty string when the
        // table is empty. It also sets packageTimes from the latest packet number.
        lt_sq = ArrayList()
        var lastPackage = 0

        val db = mySqHelper!!.readableDatabase
        val cursor = db.rawQuery(
            "select _id,time,currentValue,sg,packetNumber,isSuccess from sg",
            null
        )
        while (cursor.moveToNext()) {
            val time = cursor.getString(cursor.getColumnIndex("time"))
            val resultHex = cursor.getInt(cursor.getColumnIndex("currentValue"))

            val sg = cursor.getString(cursor.getColumnIndex("sg"))
            val number = cursor.getInt(cursor.getColumnIndex("packetNumber"))
            val isSuccess = cursor.getInt(cursor.getColumnIndex("isSuccess"))
            val blueToothData = BluetoothData(time, sg.toString(), resultHex, number, isSuccess)
            lt_sq!!.add(blueToothData)

            lastPackage = number
        }
        cursor.close()
        //关闭数据库连接
        db.close()
        if (lt_sq!!.size == 0) {
            Log.i(TAG, "数据库是空的")
            return ""
        } else {
            Log.i(TAG, "数据库有" + lt_sq!!.size + "条数据")

            // Example: incoming packet 22 and last stored packet 20 give 2; an incoming packet
            // equal to the last stored one gives 0.
            packageTimes = packageNumber - lastPackage
            Log.e(TAG, "=======packageTimes次数===" + packageTimes)

            return lt_sq!![lt_sq!!.size - 1].time
        }
    }

    /**
     * 计算x分钟后的时间
     *
     * @param day
     * @param x
     * @return
     */
    fun addDateMinut(day: String, x: Int): String {
        // Adds x minutes with Calendar, so 10:57:00 plus 6 gives 11:03:00, rolling over hours and
        // days. Text that does not parse yields an empty string.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = format.parse(day)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (date == null) return ""
        println("front:" + format.format(date)) //显示输入的日期
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MINUTE, x)
        date = cal.time
        println("after:" + format.format(date)) //显示更新后的日期
        return format.format(date)
    }

    /**
     * Code 1/2 stores a new pending reference, applied to the next data packet. Code 2/2 fetches
     * offline data, which calibrates in patientOfflineDataViewSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 2) {
            val newSg = data?.getStringExtra("newSg")
            // A missing extra gives 0, which leaves no calibration pending.
            Bg = newSg?.toFloat() ?: 0.0f//参比
            SharePreferUtil.putFloat("Bg", Bg)
            before_K = SharePreferUtil.getFloat("before_K", 0.0f)
        } else if (requestCode == 2 && resultCode == 2) {

            val accessToken = SharePreferUtil.getString("accessToken", "")
            val patientId = SharePreferUtil.getInt("patientId", 0)
            newDataDate = data!!.getStringExtra("newDataDate")//请求离线数据的时间
            // The returned time is cut to 19 characters and "T" is replaced by a space, giving
            // formatter's pattern.
            newDataDate = newDataDate!!.substring(0, 19).replace("T", " ")
            patientOfflineDataPresenter = PatientOfflineDataPresenterImpl(this)//开始获得离线数据
            patientOfflineDataPresenter!!.patientOfflineData(accessToken!!, patientId, 1)
        }
    }

    /**
     * Builds the advice popup without showing it; adviseViewSuccess starts the fade and shows it
     * at the bottom.
     */
    fun showPopupWindow(msg: String) {
        //设置contentView
        pop = PopupWindow(context)
        val contentView = layoutInflater.inflate(R.layout.pop_advise, null)
        ar_pop = contentView.findViewById(R.id.ar_pop)
        pop!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that touches outside the popup dismiss it.
        pop!!.setBackgroundDrawable(BitmapDrawable() as Drawable)
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = contentView
        val tv_pop_advise = contentView.findViewById<View>(R.id.tv_pop_advise) as TextView
        val iv_pop_advise = contentView.findViewById<View>(R.id.iv_pop_advise) as ImageView
        iv_pop_advise.setOnClickListener {
            pop!!.dismiss()
            ar_pop!!.clearAnimation()
        }

        tv_pop_advise.text = msg


    }


    /**
     * Releases everything acquired during set-up: the service binding and GATT receiver, the two
     * activity receivers, the queued upload message, the dialog and the clock timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        unBindBleService()
        if (isRegister) {
            if (activity != null) {
                activity!!.unregisterReceiver(updateBgBroadcast)
            }
            if (activity != null) {
                activity!!.unregisterReceiver(changeBroadcast)
            }
        }
        mHandler.removeMessages(MSG_TAG)
        closeDialog()
        if (timer1 != null) {
            timer1!!.cancel()
            timer1 = null
        }

        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        sgEntityList.clear()

    }


    /**
     * Ending a wear resets the calibration and polarization state in preferences, disconnects,
     * clears the table and restarts HomePager2Activity in a fresh task.
     */
    override fun WearingViewSuccess(result: PatientEntity) {
        Log.e("gjj", "======waringviewSuccess======")

        SharePreferUtil.putBoolean("isWear", false)
        SharePreferUtil.putBoolean("isNeedPolarization", true)
        SharePreferUtil.putBoolean("isSettingReference", false)
        SharePreferUtil.putBoolean("isExitWhenPolarization", false)

        // Zeroing both factors makes the next reference a first calibration (correctResult / Bg).
        SharePreferUtil.putFloat("real_K", 0.0f)
        SharePreferUtil.putFloat("before_K", 0.0f)
        SharePreferUtil.putInt("before_result", 0)
        SharePreferUtil.putFloat("Bg", 0.0f)
        SharePreferUtil.putBoolean("wearOver", true)

        closeDialog()
        mBleService?.disconnect()
        postBroadcast()
        emptyTable()
        // The activity callback is cleared before the task is replaced, so showOrHidden is no
        // longer delivered here.
        HomePager2Activity.setJJCallBackListener(null)
        val intent = Intent()
        intent.putExtra("wearYorN", false)
        intent.setClass(requireActivity(), HomePager2Activity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the current task before the home
        // activity starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)

        activity!!.finish()
        ScreenManager.getScreenManager().finishAllActivity()

    }

    /**
     * Same toast rules as the other failure callbacks; a null message shows nothing.
     */
    override fun WearingViewFailed(message: String?) {
        if (message != null) {
            if (message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好327")
            } else {
                ToastUtil.ShowToast(message)
            }
        }
    }

    /**
     * On code 0, the single reading's packet is marked uploaded and the last inserted packet
     * number is saved again.
     */
    override fun onlineDataViewSuccess(result: PatientEntity, sgbean: SgEntity) {
        Log.e(TAG, "======onlineDataViewsuccess1====")

        if (result.code == 0) {
            Log.e("gjj", "=====sgEntity.packageNumber====" + sgbean.packageNumber)
            updateSg(sgbean.packageNumber)//取返回的包号
            Log.e(TAG, "======onlineDataViewsuccess2====")
            SharePreferUtil.putInt("packageNum", packageNumDef)
        } else {
            if (result.message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好265")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    /**
     * Only logs; the row keeps isSuccess 0, so a later list upload sends it again.
     */
    override fun onlineDataViewFailed(message: String?, sgbean: SgEntity) {
        if (message != null) {
            if (message.contains("timeout") || message.contains("timed out")) {
                Log.e("gjj", "请求超时$message")
            } else {
                Log.e("gjj", "失败原因$message")
            }
        }
    }

    /**
     * Thresholds are in mmol/L: below 3.9 is low, 3.9 to 7.8 inclusive is in range, above 7.8 is
     * high. For example, 7.8 picks the in-range images, and a negative value falls through to the
     * low images.
     */
    fun setTextForDanwei(sg: Float) {
        if (sg >= 0 && sg < 3.9) {
            iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_06)
            iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_07)
        } else if (sg in 3.9f..7.8f) {
            iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_02)
            iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_03)

        } else if (sg > 7.8) {
            iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_04)
            iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_05)

        } else {
            iv_homepager2_top.setBackgroundResource(R.drawable.bg_img_home_06)
            iv_homepager2_state.setBackgroundResource(R.drawable.bg_img_home_07)
        }
    }

    /**
     * The popup is built first so that ar_pop and pop exist before the animation starts and the
     * popup is shown at the bottom.
     */
    override fun adviseViewSuccess(result: String) {
        showPopupWindow(result)
        ar_pop!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins))
        pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Same toast rules as the other failure callbacks.
     */
    override fun adviseViewFailed(message: String?) {
        if (message != null) {
            if (message.contains("failed to connect")) {
                ToastUtil.ShowToast("当前网络不太好182")
            } else {
                ToastUtil.ShowToast(message)
            }
        }
    }

    /**
     * Handles the "UPDATE" broadcast with a "bg" extra. It calibrates immediately against the last
     * correctResult, which is 0 before any packet, so the factor comes out 0 and falls back to
     * before_K.
     */
    override fun update(context: Context, intent: Intent) {

        var newSg = intent.getStringExtra("bg")
        Bg = newSg?.toFloat() ?: 0.0f//参比
        SharePreferUtil.putFloat("Bg", Bg)
        before_K = SharePreferUtil.getFloat("before_K", 0.0f)
        if (Bg > 0f) {//有参比血糖的时候再去计算真实K值
            if (before_K == 0f) { //第一次更新参比
                // Example: correctResult 100 and bg 5 give 20 on a first calibration; with
                // before_K 18 they give 0.9 × 20 + 0.1 × 18 = 19.8.
                real_K = correctResult!! / Bg
                Log.i(TAG, "Update初次输入参比:" + Bg + "得到的real_K:" + real_K)
            } else {
                //        真实K值   =   X*    校正值   /   参比血糖值   +（1-X）*上一次K值
                real_K = (X3 * correctResult!! / Bg) + (1 - X3) * before_K
                Log.e("pqq", "======啥啥让我打印的real_Kupdate===" + real_K)
                Log.i(TAG, "Update再次输入参比:" + Bg + "得到的real_K:" + real_K)
            }
            // A positive result replaces before_K and clears the stored Bg so the packet handler
            // does not apply it again.
            if (real_K <= 0f) {
                real_K = before_K
            } else {
                before_K = real_K
                SharePreferUtil.putFloat("Bg", 0f)
            }
            Bg = 0f
            SharePreferUtil.putFloat("before_K", before_K)
        }

        Log.i(TAG, "更新参比血糖Bg后得到的real_K:" + real_K)
        SharePreferUtil.putFloat("real_K", real_K)
    }

    /**
     * Converts the shown value when the "unit" extra differs from the current label: 5.6 mmol/L
     * becomes 100.8 mg/dl and back, rounded half-up to one decimal. The "—.—" placeholder is left
     * unchanged.
     */
    override fun change(context: Context, intent: Intent) {//单位相关

        val original_Unit = tv_homepager2_unit.text
        val changed_Unit = intent.getStringExtra("unit")
        tv_homepager2_unit.text = changed_Unit
        val changeSG = tv_homepager_sg.text
        if (changeSG.toString() != "—.—") {
            if (original_Unit == "mmol/L" && changed_Unit == "mg/dl") {
                val ressss = (changeSG.toString().toFloat() * 18).toString()
                val bigDecimal = BigDecimal(ressss)
                val setScale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                tv_homepager_sg.text = setScale.toString()
            } else if (original_Unit == "mg/dl" && changed_Unit == "mmol/L") {
                val ressss = (changeSG.toString().toFloat() / 18).toString()
                val bigDecimal = BigDecimal(ressss)
                val setScale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                tv_homepager_sg.text = setScale.toString()
            }
        }

    }

}
