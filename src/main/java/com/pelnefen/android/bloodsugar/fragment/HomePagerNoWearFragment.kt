/*
 * Drives the monitoring home screen shown before a sensor is in use, switching between three
 * layouts by the wear status stored under Constant.wearStatus.SP_KEY: a start prompt, a 24-minute
 * polarization countdown and a blood glucose input prompt. Each resume reloads the stored ids,
 * registers two broadcast receivers once, sets the Bluetooth warning text and then picks the
 * layout. During polarization and glucose input the fragment registers itself as MyApplication's
 * BLE listener. Command 4 packets are parsed there, and once a packet number reaches 8 the stored
 * status and the unfinished Wear record move to BG_INPUT. A CountDownTimer posts each remaining
 * second through a Handler that formats the clock, and onDestroy tears down the dialog, timers,
 * receivers and listener.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.monitor.BgValueSettingActivity
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepOneActivity
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.mvp.presenter.StartWearingPresenter
import com.pelnefen.android.bloodsugar.utils.BleStatusChangeReceiver
import com.pelnefen.android.bloodsugar.utils.ChangeFragmentBroadcast
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBleConnectStatusBroadcast
import com.pelnefen.android.bloodsugar.utils.toast
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.zhy.autolayout.AutoLinearLayout
import kotlinx.android.synthetic.main.homepagernowear.*

import java.util.Timer
import java.util.TimerTask

/**
 * @describe:提示用户佩戴,跳到监测设备设置界面
 */
class HomePagerNoWearFragment : BaseFragment(), BleStatusChangeReceiver.ChangeListener {
    private val TAG = "HomePagerNoWearFragment"
    /**
     * Packet number from the most recent command 4 chunk parsed in available(); reaching 8 ends
     * polarization.
     */
    var packageNum:Int? = null
    var sn:String? = null
    var customDialog: CustomDialog? = null
    /**
     * Starts at 1440000 but is overwritten with whole seconds by the first countdown tick, so
     * after that it holds seconds, not milliseconds.
     */
    var allTime = 60*24*1000
    var minute = 24
    var second = 0
    var sgStartTime:Long? = null

    var accessToken:String? = null
    var patientId:Int? = null

    var timerCount: CountDownTimer? = null
    var timerTask: TimerTask? = null
    var timer: Timer? = Timer()

    private var wearDaoUtils: WearDaoUtils? = null
    private var sgDaoUtils: SgDaoUtils? = null

    var updateBleConnectStatusBroadcast: UpdateBleConnectStatusBroadcast? = null
    var changeBroadcast: ChangeFragmentBroadcast? = null

    var startWearingPresenter: StartWearingPresenter? = null
    var wearCode: Long? = null

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. It relays countdown ticks to tv_polarization_time, and uninit clears
     * its queue so no tick reaches the views after destroy.
     */
    private val handler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // arg1 is the remaining whole seconds. For example 1439 gives minute 23 and
                    // second 59, shown as "00:23:59". 65 gives minute 1 and second 5, which falls
                    // to the padded branch and shows "00:01:05". The hour field is always "00".
                    allTime = msg.arg1
                    minute = allTime / 60
                    second = allTime % 60
                    if (second >= 10 && minute < 10) {
                        tv_polarization_time.text = "00:0$minute:$second"
                    } else if (second < 10 && minute < 10) {
                        tv_polarization_time.text = "00:0$minute:0$second"
                    } else if (second >= 10 && minute >= 10) {
                        tv_polarization_time.text = "00:$minute:$second"
                    } else if (second < 10 && minute >= 10) {
                        tv_polarization_time.text = "00:$minute:0$second"
                    }
                }
            }
        }
    }
    /**
     * Request code passed to startActivityForResult when the user declines to continue an earlier
     * wear.
     */
    val INTENT_DEVICE_CODE = 1818

    /**
     * Runs on every onResume. patientId must be loaded here before changeShowView, because
     * getLocalLastSg and updateWear dereference it with !!. Both register helpers check for null,
     * so repeated resumes add each receiver only once.
     */
    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        sn = SharePreferUtil.getString("device_sn", "")

        //连接状态变化广播监听器注册
        registUpdateConnectStatusBroadcast()

        //页面跳转广播监听器注册
        registBroadcast()

        //初始化蓝牙状态
        initBleStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept in v because changeShowView looks up the three layouts through
        // it. The ButterKnife binding makes the @OnClick handler below live.
        v = inflater.inflate(R.layout.homepagernowear, container, false)
        ButterKnife.bind(this, v!!)
        return v
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e(TAG, "onResume")
        // The status is read before initData, but the layout choice only runs after initData has
        // loaded patientId.
        val wearStatus = SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, 0)
        initData()
        changeShowView(wearStatus)
    }

    /**
     * Exactly one of the three layouts is made visible per status. WEARING and unknown values
     * leave the views as they were.
     */
    private fun changeShowView(wearStatus: Int) {
        LogUtil.e(TAG,"wearStatus=$wearStatus")
        if (wearStatus == Constant.wearStatus.NO_WEAR) {
            v!!.findViewById<AutoLinearLayout>(R.id.layout_no_conn).visibility = View.VISIBLE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_polarization).visibility = View.GONE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_bg_input).visibility = View.GONE

        } else if (wearStatus == Constant.wearStatus.POLARIZATION) {
            // Registering here routes BLE service callbacks (connected, available and the others)
            // to this fragment while polarization is running.
            MyApplication.setBleStatusChangeReceiveListener(this)
            v!!.findViewById<AutoLinearLayout>(R.id.layout_no_conn).visibility = View.GONE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_polarization).visibility = View.VISIBLE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_bg_input).visibility = View.GONE

            //查询最后一条血糖数据
            var lastSg = getLocalLastSg(activity!!)

            // Polarization lasts 1440000 ms (24 minutes) from the stored start time. If the start
            // was 10 minutes ago, 1440000 - 600000 = 840000 ms, an 840-second countdown. With no
            // stored start (0), the value is far negative and the view goes straight to glucose
            // input.
            var sgStartTime = SharePreferUtil.getLong("sgStartTime", 0)
            var polarizationTime = 1440000 - (System.currentTimeMillis() - sgStartTime)

            LogUtil.e(TAG,"极化倒计时 polarizationTime = $polarizationTime, sgStartTime = $sgStartTime")
            if(polarizationTime > 0){
                // countDown does nothing if a timer already exists, so resuming during
                // polarization keeps the running countdown instead of starting a second one.
                countDown(polarizationTime)
            }else{
                // This only changes the visible layout; the stored status and the Wear record are
                // not touched on this path.
                changeShowView(Constant.wearStatus.BG_INPUT)
            }
        } else if (wearStatus == Constant.wearStatus.BG_INPUT) {
            MyApplication.setBleStatusChangeReceiveListener(this)
            v!!.findViewById<AutoLinearLayout>(R.id.layout_no_conn).visibility = View.GONE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_polarization).visibility = View.GONE
            v!!.findViewById<AutoLinearLayout>(R.id.layout_bg_input).visibility = View.VISIBLE
        } else if (wearStatus == Constant.wearStatus.WEARING) {
        }
    }

    @OnClick(R.id.btn_start_monitor, R.id.btn_bg_input)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_start_monitor -> {
                // Clears the stored code before the wear setup flow begins. The flow only opens
                // once the Bluetooth permissions pass.
                SharePreferUtil.putLong("sp_name_bg_code", 0)
                checkLocationPermission()
            }
            R.id.btn_bg_input -> {
                startActivity(Intent(context, BgValueSettingActivity::class.java))
            }
        }
    }

    /**
     * Sends the connection state as "ble_connect_status" on "action_update_ble_connect". This
     * fragment's own receiver reacts only to 2 and 3, so the 1 and 0 sent from connected and
     * disconnected do not change its views.
     */
    private fun postBroadcast(status: Int) {
        val intent = Intent()
        intent.action = "action_update_ble_connect"
        intent.putExtra("ble_connect_status", status)
        activity!!.sendBroadcast(intent)
    }

    override fun connected(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> HomePagerNoWearFragment: connected()")
        postBroadcast(1)
    }

    override fun disconnected(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> HomePagerNoWearFragment: disconnected()")
        postBroadcast(0)
    }

    override fun discovered(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> HomePagerNoWearFragment: discovered()")
    }

    override fun available(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> HomePagerNoWearFragment: available()")
        // The payload is the raw byte array the BLE service puts in "EXTRA_DATA". It is parsed
        // only when BleProtocolMessage.analyze reports success.
        val data = intent.getByteArrayExtra("EXTRA_DATA")

        val message = BleProtocolMessage(data)
        LogUtil.e(TAG, "接收到的蓝牙数据(16进制字符串)：" + StringUtil.hex2Str(data))
        val b= message.analyze()
        if (b) {
            //解析出的报文命令
            val commandStr: String = StringUtil.hex2Str(byteArrayOf(message.command))
            LogUtil.i(TAG, "接收到的报文命令：$commandStr")
            // Command 6 is answered with a restart command, but only while MyApplication holds a
            // BLE service.
            if (message.command.toInt() == 6 && MyApplication.mBleService != null) {
                LogUtil.i(TAG,"极化过程中的发射器重启，自动回复重启指令！")
                MyApplication.mBleService!!.writeRXCharacteristic(
                    BleProtocol.buildOperateInstrumentRestart()
                )
            }
            if (message.command.toInt() == 4) {   //电流值
                val values = message.values
                val packageByteArrays = ArrayList<ByteArray>()
                // A command 4 payload holds either one or two 6-byte records. Bytes 0 to 5 are
                // always read, and bytes 6 to 11 are read as a second record when more than 6
                // bytes arrive.
                if (values.size > 6) {
                    packageByteArrays.add(values.copyOfRange(0, 6))
                    packageByteArrays.add(values.copyOfRange(6, 12))
                }else{
                    packageByteArrays.add(values.copyOfRange(0, 6))
                }
                for (valueByteArray in packageByteArrays) {
                    val value = StringUtil.hex2Str(valueByteArray)
                    LogUtil.e(TAG, "收到0x04指令 -> $value")
                    //包序号
                    packageNum = (value).substring(4, 6).plus(value.substring(2, 4)).toInt(16)
                    //电流值
                    val valI = (value).substring(8, 10).plus(value.substring(6, 8))
                        .toInt(16)
                    //发射器电压值
                    val temp: String = value.substring(10, 12)
                    val temp2: Int = temp.toInt(16)
                    val emitterPower = (temp2 / 10.0).toFloat()
                    SharePreferUtil.putFloat("emitterPower", emitterPower)

                    // Re-read for every record. Once the first record with packageNum 8 or more
                    // moves the status to BG_INPUT, later records and packets skip the transition.
                    var wearStatus = SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, 0)

                    LogUtil.i(TAG, "数据包号：${packageNum}电流值：${valI}发射器电量：${emitterPower}!")
                    if (packageNum!! >= 8) {  //数据包号达到8，说明极化倒计时结束
                        if(wearStatus == Constant.wearStatus.POLARIZATION){
                            LogUtil.e(TAG,"packageNum >= 8")
                            // The order matters. The stored status changes first, so a
                            // broadcast-driven changeShowView shows glucose input, and then the
                            // database Wear record and the layout follow.
                            SharePreferUtil.putInt(
                                Constant.wearStatus.SP_KEY,
                                Constant.wearStatus.BG_INPUT
                            )
                            //更新当前wear的状态为极化结束，等待输入血糖值
                            updateWear(activity!!)
                            //跳转血糖输入状态
                            changeShowView(Constant.wearStatus.BG_INPUT)
                        }
                    }
                }
            }
        }
    }

    override fun notsupport(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> HomePagerNoWearFragment: notsupport()")
    }

    /**
     * Does the same as cancelTimer and also drops any queued tick messages from the handler.
     */
    private fun destoryTimer() {
        Log.e(TAG, "destrorytimer")
        if (null != timerCount) {
            timerCount!!.cancel()
            timerCount = null
        }
        if (null != timerTask) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (null != timer) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 极化倒计时
     * @param times Long
     */
    fun countDown(times: Long) {
        // The null check makes this a no-op while a countdown is running. cancelTimer and
        // toNextPage reset timerCount to null, so a later call starts a fresh timer.
        if (timerCount == null) {
            Log.d(TAG,"极化倒计时开始：${(times / 1000).toInt()}")
            timerCount = object : CountDownTimer(times, 1000) {
                override fun onFinish() {
                    Log.e(TAG, "倒计时完毕")
                }

                override fun onTick(millisUntilFinished: Long) {
                    val message = Message()
                    message.what = 0
                    // Truncating to whole seconds means the clock shows 839 while 839999 ms
                    // remain.
                    message.arg1 = (millisUntilFinished / 1000).toInt()
                    Log.d(TAG, "极化倒计时：${message.arg1}")
                    handler.sendMessage(message)
                }
            }
            (timerCount as CountDownTimer).start()
        }
    }

    /**
     * Timers are cancelled before the handler queue is cleared, so no new tick can be posted after
     * clearing. The BLE listener on MyApplication is only released when changeBroadcast was
     * registered.
     */
    fun uninit() {
        LogUtil.e(TAG, "")
        cancelTimer()
        handler?.removeCallbacksAndMessages(null)
        if (null != updateBleConnectStatusBroadcast) {
            activity!!.unregisterReceiver(updateBleConnectStatusBroadcast)
            updateBleConnectStatusBroadcast = null
        }
        if (null != changeBroadcast) {
            activity!!.unregisterReceiver(changeBroadcast)
            changeBroadcast = null
            MyApplication.setBleStatusChangeReceiveListener(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is closed before uninit, while activity is still available for
        // unregisterReceiver.
        closeDialog()
        uninit()
    }

    /**
     * Each timer object is cancelled and then nulled, which lets countDown create a new
     * CountDownTimer later. The shared Timer is not recreated once it is nulled here.
     */
    private fun cancelTimer() {
        if (null != timerCount) {
            timerCount?.cancel()
            timerCount = null
        }
        if (null != timerTask) {
            timerTask?.cancel()
            timerTask = null
        }
        if (null != timer) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
    }

    /**
     * Dismisses only if the dialog is showing, then always drops the reference, so a repeat call
     * does nothing.
     */
    fun closeDialog() {
        if (null != customDialog) {
            if (customDialog!!.isShowing) customDialog!!.dismiss()
        }
        customDialog = null
    }

    //打开弹窗
    fun showDialog(message: String) {
        // Replaces any earlier dialog reference, so closeDialog only reaches the most recent one.
        // The ok2 button just dismisses it.
        customDialog =
            CustomDialog(activity, R.style.customDialog, R.layout.dialog2)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<TextView>(R.id.ok2)
        val tv_info = customDialog!!.findViewById<TextView>(R.id.tv_info2)
        tv_info.text = message
        cancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }



    /**
     * The lookup needs an unfinished wear for patientId, and returns null when none exists.
     */
    private fun getLocalLastSg(context: Context): Sg? {
        // The DAO is created lazily on first use and reused afterwards. patientId must already be
        // loaded by initData, or the !! below throws.
        if (sgDaoUtils == null) {
            sgDaoUtils = SgDaoUtils(context)
        }
        val lastWear = getLastWear(context, patientId!!) ?: return null
        return sgDaoUtils!!.queryLastSgByPatientId(
            patientId!!,
            lastWear.wearFlag
        )
    }

    private fun getLastWear(ctx: Context, patientId: Int): Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(ctx)
        }
        return wearDaoUtils!!.queryLastNotFinishWearByPatientId(patientId)
    }

    /**
     * 极化结束，状态更改
     * @param context Context
     * @return Boolean
     */
    private fun updateWear(context: Context): Boolean {
        // Looks up the same unfinished-wear record as getLastWear, but with a new DAO each call.
        // It returns false when there is none; otherwise it returns the DAO's update result after
        // setting BG_INPUT.
        val wearDaoUtils = WearDaoUtils(context)
        val wear = wearDaoUtils.queryLastNotFinishWearByPatientId(patientId!!)
        if (wear == null) {
            return false
        }
        wear.wearStatus = Constant.wearStatus.BG_INPUT
        return wearDaoUtils.updatewear(wear)
    }


    /**
     * 发现还有未结束的记录，提示是否继续上次的穿戴记录
     */
    fun showContinueWearDialog(){
        // Uses the two-button dialog layout with custom texts. "Yes" sends the restart command
        // through the BLE service when one exists and then dismisses. "No" opens MyDeviceActivity
        // with INTENT_DEVICE_CODE.
        customDialog =
            CustomDialog(activity, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        val ok_btn = customDialog!!.findViewById<TextView>(R.id.ok)
        val title = customDialog!!.findViewById<TextView>(R.id.tv_info)
        title.text = "检测到上次佩戴未结束，是否继续本次佩戴？"
        cancel.text = "否"
        ok_btn.text = "是"

        ok_btn.setOnClickListener {

            //重启发射器
            if (MyApplication.mBleService != null) {
                LogUtil.i(TAG,"HomePageNoWearFragment页面弹窗提示发射器重启，用户选择继续佩戴")
                MyApplication.mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentRestart())
            }
            customDialog!!.dismiss()
        }

        cancel.setOnClickListener {
            startActivityForResult(
                Intent(activity, MyDeviceActivity::class.java),
                INTENT_DEVICE_CODE
            )
        }

    }

    private fun registUpdateConnectStatusBroadcast() {
        if (null == updateBleConnectStatusBroadcast) {
            updateBleConnectStatusBroadcast = UpdateBleConnectStatusBroadcast()
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_update_ble_connect")
            updateBleConnectStatusBroadcast!!.setListener(object : UpdateBleConnectStatusBroadcast.BleConnectChangeListener {
                override fun onBleConnectChange(context: Context, intent: Intent) {
                    // Missing extras default to -1 and are ignored. Status 2 shows the two
                    // polarization hint texts and status 3 hides them; every other value leaves
                    // them unchanged.
                    val bleStatus = intent.getIntExtra("ble_connect_status", -1)
                    when (bleStatus) {
                        2 -> {
                            tv_polarization_desc.visibility = View.VISIBLE
                            tv_polarization_desc2.visibility = View.VISIBLE
                        }
                        3 -> {
                            tv_polarization_desc.visibility= View.INVISIBLE
                            tv_polarization_desc2.visibility= View.INVISIBLE
                        }
                    }
                }
            })
            activity!!.registerReceiver(updateBleConnectStatusBroadcast, intentFilter)
        }
    }

    /**
     * 判断蓝牙是否已开启
     */
    private fun initBleStatus() {
        // getDefaultAdapter returns null on devices without Bluetooth. That case is treated like a
        // disabled adapter and shows the hint texts.
        val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        if (null != mBluetoothAdapter && mBluetoothAdapter.isEnabled) {
            tv_polarization_desc.visibility = View.INVISIBLE
            tv_polarization_desc2.visibility = View.INVISIBLE
        }else{
            tv_polarization_desc.visibility = View.VISIBLE
            tv_polarization_desc2.visibility = View.VISIBLE
        }
    }

    private fun registBroadcast() {
        if (null == changeBroadcast) {
            changeBroadcast = ChangeFragmentBroadcast()
            val intentFilter = IntentFilter()
            // Both actions lead to the same handling: re-read the stored wear status and refresh
            // the layout. This is how status changes made elsewhere reach this screen.
            intentFilter.addAction("action_update_monitor_page")
            intentFilter.addAction("action_change_wear_status")
            changeBroadcast!!.setListener(object : ChangeFragmentBroadcast.ChangeListener {
                override fun change(context: Context, intent: Intent) {
                    val wearStatus = SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, 0)
                    changeShowView(wearStatus)
                }
            })
            activity!!.registerReceiver(changeBroadcast, intentFilter)
        }
    }


    /**************************** 判断定位权限 start *************************************/
    //安卓版本不同，添加权限也不同
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Every permission in the list must be granted; one missing permission fails the check.
     */
    private fun isBlePermissionEnable() = permission.all {
        ContextCompat.checkSelfPermission(
            requireContext(),
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkLocationPermission() {
        if (isBlePermissionEnable()) {
            toNextPage()
        } else {
            // Requests the whole list at once, with checkLocationPermissionResult as the callback.
            PermissionUtils.permission(
                *permission.toTypedArray()
            ).callback(::checkLocationPermissionResult).request()
        }
    }

    private fun checkLocationPermissionResult(
        isAllGranted: Boolean,
        granted: List<String>,
        deniedForEver: List<String>,
        denied: List<String>
    ) {
        // Only full approval continues to the next page. Partial grants show a toast and leave the
        // user on this screen.
        if (isAllGranted) {
            //允许了权限
            toNextPage()
        } else {
            requireContext().toast("请给予必要权限后继续使用")
        }
    }

    private fun checkLocationPermissionDeniedResult(
        isAllGranted: Boolean,
        granted: List<String>,
        deniedForEver: List<String>,
        denied: List<String>
    ) {
        LogUtils.d(granted, deniedForEver, denied)
        // Here any single granted permission is enough to continue. With none granted and some
        // permanently denied, MainActivity shows a dialog pointing to settings; with only plain
        // denials nothing happens.
        if (granted.isNotEmpty()) {
            toNextPage()
        } else if (deniedForEver.isNotEmpty()) {
            //永久拒绝时引导到设置中开启
            (activity as MainActivity).showSetPermissionDialog("使用蓝牙需要开启模糊定位权限，请到设置中打开相关权限")
        }
    }


    fun toNextPage() {
        // Stops the countdown before leaving, so the next countDown call builds a new timer from
        // the stored start time.
        cancelTimer()
        startActivity(Intent(context, WearStepOneActivity::class.java))
    }
    /**************************** 判断定位权限 end *************************************/


}
