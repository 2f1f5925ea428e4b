/*
 * Runs one wear session for a Bluetooth glucose transmitter. BLE broadcasts arrive in available(),
 * which acts on commands 0x06, 0x01 and 0x04. A 0x06 with value 1 stamps a wear code and asks
 * wearActivityAssist to start the wear; its success callback saves a Wear row, answers the
 * transmitter and marks polarization in SharedPreferences. A 0x01 then starts the 24-minute
 * countdown and records sgStartTime. A 0x04 with package number 8 moves the status to BG_INPUT and
 * swaps the view. A one-minute timer started in initView shows a retry dialog unless a 0x06 is
 * handled first, and the two 0x06 flags keep a repeated 0x06 from sending a second start request.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.bean.FragViewMessage
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.mvp.sqlite.MySqHelper
import com.pelnefen.android.bloodsugar.utils.BleStatusChangeReceiver
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_wear.*

import org.greenrobot.eventbus.EventBus

class WearActivity : BaseActivity(), BleStatusChangeReceiver.ChangeListener, WearActivityAssistCallback {

    /**
     * Millisecond timestamp taken when the first 0x06 is handled; it is stored under "wearFlat"
     * and becomes the wear code of the saved Wear, so it must be set before onAssistCbWearSuccess
     * dereferences it.
     */
    var wearCode: Long? = null
    /**
     * Package number parsed from the latest 0x04 record; the value 8 ends polarization.
     */
    var packageNum: Int? = null

    var timerTask: TimerTask? = null
    var timerCount: CountDownTimer? = null

    var isNeedPolarization: Boolean? = null
    var isExitWhenPolarization = true
    var isClickEndWearing: Boolean? = null

    var way: Int? = null
    var patientId: Int? = null
    var sn: String? = null

    //数据库初始化
    var wearDaoUtils: WearDaoUtils? = null
    var sgDaoUtils: SgDaoUtils? = null
    var newWear: Wear? = null

    //创建一个计时器
    var timer: Timer? = Timer()
    var time_polarizationOk: String? = null
    var time_polarizationStart: String? = null
    var time_polarizationOut: String? = null
    var TAG = "WearActivity"
    var mDisposable: Disposable? = null

    var isReply08: Boolean? = null
    /**
     * second and minute are recomputed by the countdown handler from the remaining seconds; minute
     * starts at Time.
     */
    var second: Int = 0
    var minute: Int = Time
    /**
     * Makes sure the countdown's finish message is sent only once.
     */
    var isStartJump: Boolean? = false
    /**
     * Starts as 24 minutes in milliseconds, but the handler overwrites it with the remaining whole
     * seconds taken from arg1.
     */
    var allTime: Int = 24 * 60 * 1000
    /**
     * Set true only when a 0x06 starts a wear in this activity; a 0x04 that arrives while it is
     * still false is treated as the device running an earlier session.
     */
    var isFirst = false
    /**
     * A single dialog is shared by every message; closeDialog sets it to null so that the next
     * showDialog builds a new one.
     */
    var customDialog: CustomDialog? = null
    /**
     * Time at which the one-minute check was armed; it is used only in the log line when the check
     * fires.
     */
    private var d: Long = 0

    var isCountDowStart = false //倒计时是否开始计时




    /**
     * Set when the start-wear request is sent and cleared by both assist callbacks.
     */
    var isHandling06cmd = false //06尚未处理完时再收到06，忽略它
    /**
     * Set only on success, so after a failed request a later 0x06 can try again.
     */
    var isHandled06cmd = false //是否已处理过06


    /**
     * The assist gets its callback before initView registers the BLE listener, so any start-wear
     * result reaches this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wear)
        ScreenManager.getScreenManager().addActivity(this)

        ButterKnife.bind(this)

        wearActivityAssist.init(this)
        wearActivityAssist.setCallback(this)

        initView()
    }

    /**
     * The view is chosen from the persisted polarization state, so reopening the screen after 24
     * minutes of polarization shows the blood-glucose input at once.
     */
    override fun initView() {
        Log.i(TAG, "initView() ")

        initTitle()
        changeShowView(isPolarizationEnd())

        val intent = intent
            MyApplication.setBleStatusChangeReceiveListener(this)
            MyApplication.mac = SharePreferUtil.getString("device_mac", "")
            sn = SharePreferUtil.getString("device_sn", "")
        // The BLE service is bound only when none exists yet; otherwise the existing connection is
        // reused.
        if (MyApplication.mBleService == null) {
            MyApplication.bindBleService()
        }

        // patientId falls back to 0 when it was never stored.
        patientId = SharePreferUtil.getInt("patientId", 0)

        //启动一个计时器，如果1分钟未接到指令，认为通信故障
        wearingCheck()

    }

    /**
     * The left title button leaves the screen the same way the OK button of the dialog does.
     */
    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("")

        appTitle.setOnLeftButtonClickListener {
            toHomePage()
        }
    }

    /**
     * These connection callbacks only log; losing the link does not cancel the timers or change
     * the UI.
     */
    override fun connected(context: Context, intent: Intent) {
        Log.e(TAG, "service broadcast -> WearActivity: connected()")
    }

    override fun disconnected(context: Context, intent: Intent) {
        Log.e(TAG, "service broadcast -> WearActivity: disconnected()")
    }

    override fun discovered(context: Context, intent: Intent) {
        Log.e(TAG, "service broadcast -> WearActivity: discovered()")
    }

    /**
     * Only messages that pass analyze() are handled, and each command is tested by its own if, so
     * one message is checked against all three commands.
     */
    override fun available(context: Context, intent: Intent) {
        Log.e(TAG, "service broadcast -> WearActivity: available()")
        val data = intent.getByteArrayExtra("EXTRA_DATA")
        val bleProtocolMessage = BleProtocolMessage(data)
        Log.e(TAG, "接收到的蓝牙数据(16进制字符串)：" + StringUtil.hex2Str(data))

        if (bleProtocolMessage.analyze()) {

            val command = StringUtil.hex2Str(byteArrayOf(bleProtocolMessage.getCommand()))
            Log.i(TAG, "接收到的报文命令：$command")


            if (bleProtocolMessage.getCommand() == 0x06.toByte()) {
                if (bleProtocolMessage.getValue().toInt() == 1) {
                    //先用06为准，请求佩戴...
                    Log.e(TAG,
                            "血糖仪是打开状态，收到0x06指令：1）当前时间认为是上次佩戴结束时，存储并上报服务器; 2）存储并上报本次佩戴开始时间")
                    // Nothing is handled unless the link is up; mBleService is dereferenced
                    // without a null check here.
                    if (MyApplication.mBleService!!.isConnected) {
                        closeDialog()

                        // A 0x06 that arrives while the start request is still pending is dropped,
                        // so the server never gets two wear codes for one wear.
                        if (!isHandling06cmd) {

                            //极化前的请求....
                            if (!isHandled06cmd) {
                                Log.e(TAG, "收到06，发送开始佩戴请求....")
                                isFirst = true
                                closeWearCheckTask()

                                //毫秒时间戳
                                wearCode = System.currentTimeMillis()
                                //把wearCode存入sp
                                SharePreferUtil.putLong("wearFlat", wearCode!!)
                                // The flag is set before the request goes out, so a 0x06 that
                                // arrives during the request falls into the ignore branch.
                                isHandling06cmd = true

                                showProgressDialog("请稍候...")
                                // The result returns asynchronously through onAssistCbWearSuccess
                                // or onAssistCbWearFailed.
                                wearActivityAssist.startWear(wearCode!!)
                            } else {
                                Log.e(TAG, "极化已开始后，再收到06，不发送开始佩戴请求，认为是发射器重启....")
                                //极化已开始后，再收到06，认为是发射器重启
                                MyApplication.mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentRestart())
                            }
                        } else {
                            Log.e(TAG, "收到06，但是上次06尚未处理完，忽略它")
                        }
                    } else {
                        Log.e(TAG, "蓝牙未连接上....")
                    }
                } else if (bleProtocolMessage.getValue().toInt() == 0) {
                    Log.e(TAG, "COMMAND_OPERATE_CLOSE:血糖仪是关闭状态;")

                } else {
                    Log.e(TAG, "COMMAND_OPERATE：${bleProtocolMessage.getValue()}")
                }

            }

            // newWear exists only after a successful start request, so a 0x01 that arrives earlier
            // is only logged.
            if (bleProtocolMessage.getCommand() == 0x01.toByte()) {
                Log.e(TAG, "收到0x01指令:发射器告诉接收器开始监测命令 -> ${bleProtocolMessage.getValue()}")
                if (newWear != null) {
                    //开始播放动画, 倒计时24分钟
                    startAnimation()
                    // countDown does nothing while a timer already exists, so repeated 0x01
                    // messages do not restart the countdown.
                    countDown(24 * 60 * 1000L)

                    //开始佩戴...
                    if (!isCountDowStart) {
                        val sgStartTime = System.currentTimeMillis()
                        newWear!!.sgStartTime = sgStartTime
                        updateWear(newWear!!, this)
                        //指定时间戳存入SP
                        SharePreferUtil.putLong("sgStartTime", sgStartTime)
                        isCountDowStart = true
                        LogUtil.e(TAG, "佩戴开始时间, sgStartTime = $sgStartTime")
                    }
                } else {
                    LogUtil.e(TAG, "ERROR: null==newWear")
                }
            }

            if (bleProtocolMessage.getCommand() == 0x04.toByte()) {

                // A 0x04 before any 0x06 means the transmitter is still sending data from a
                // previous wear, so the link is dropped and the user is told to restart the
                // device. Parsing still goes on below.
                if (!isFirst) {
                    findViewById<TextView>(R.id.tv_polarization_title).text = "请重启设备后连接"
                    stopAnimation()
                    // A new dialog is shown only when none exists or the existing one is hidden,
                    // so a stream of 0x04 packets does not reopen it on every packet.
                    if (customDialog == null) {

                        //需要通知蓝牙断掉
                        disconnectBle()
                        showDialog("监测到你的设备还在保持上一次工作，请重启蓝牙设备后连接！")
                    } else if (!customDialog!!.isShowing) {

                        //需要通知蓝牙断掉
                        disconnectBle()
                        showDialog("监测到你的设备还在保持上一次工作，请重启蓝牙设备后连接！")
                    }
                }

                // A payload longer than 6 bytes is treated as two 6-byte records (bytes 0–5 and
                // 6–11), so such a payload must hold 12 bytes; a shorter one is read as a single
                // record.
                val values = bleProtocolMessage.getValues()
                val list = mutableListOf<ByteArray>()
                if (values.size > 6) {
                    val bytes1 = values.copyOfRange(0, 6)
                    list.add(bytes1)
                    val bytes2 = values.copyOfRange(6, 12)
                    list.add(bytes2)
                } else {
                    list.add(values.copyOfRange(0, 6))
                }


                for (bytes in list) {

                    // Reading the hex text as two characters per byte, each value is
                    // little-endian. The package number joins byte 2 and byte 1: bytes 1=0x08 and
                    // 2=0x00 give "0008", which is 8. Byte 0 is not used.
                    val data = StringUtil.hex2Str(bytes)
                    Log.e(TAG, "收到0x04指令 -> $data")
                    val packageNumTmp: String = data.substring(4, 6)
                    val packageNumTmp2 = data.substring(2, 4)
                    packageNum = Integer.parseInt(packageNumTmp + packageNumTmp2, 16)
                    //16进制字符串转10进制

                    val currentValTmp = data.substring(8, 10)
                    val currentValTmp2 = data.substring(6, 8)
                    var currentVal = Integer.parseInt(currentValTmp + currentValTmp2, 16)

                    // Byte 5 is the transmitter power in tenths: 0x25 = 37 gives 3.7.
                    val emitterPowerTmp = data.substring(10, 12)
                    var emitterPower = (Integer.parseInt(emitterPowerTmp, 16) / 10.0).toFloat()

                    SharePreferUtil.putFloat("emitterPower", emitterPower)
                    Log.i(TAG, "数据包号：" + packageNum + "电流值：" + currentVal + "发射器电量：" + emitterPower + "!")

                    //判断发射器的数据包号是否是8
                    if (packageNum == 8) {
                        stopAnimation()
                        SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, Constant.wearStatus.BG_INPUT)
                        if (null != newWear) {
                            newWear!!.wearStatus = Constant.wearStatus.BG_INPUT
                            updateWear(newWear!!, this)
                            changeShowView(true)
                        } else {
                            LogUtil.e(TAG, "ERROR: null==newWear, in polar end")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when sgStartTime is stored, the status is still POLARIZATION and at least
     * 1,440,000 ms have passed. For example, a start of 1,000,000 and a current time of 2,440,000
     * give 1,440,000 − 1,440,000 = 0, which is true; once the status becomes BG_INPUT the result
     * is false.
     */
    private fun isPolarizationEnd(): Boolean {
        val tag = SharePreferUtil.getLong("sgStartTime", 0)
        if (0L == tag) return false

        return (SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, 0) == Constant.wearStatus.POLARIZATION
                && (24 * 60 * 1000 - (System.currentTimeMillis() - tag) <= 0))
    }

    /**
     * Switches between the polarizing layout (title and description) and the finished layout
     * (input prompt and button).
     */
    private fun changeShowView(isPolarEnd: Boolean) {
        if (isPolarEnd) {
            findViewById<TextView>(R.id.tv_polarization_title).text = "极化成功"
            findViewById<TextView>(R.id.tv_polarization_desc).visibility = View.GONE

            findViewById<TextView>(R.id.tv_bg_input).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_bg_input).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_polarization_title).text = "正在极化..."
            findViewById<TextView>(R.id.tv_polarization_desc).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_bg_input).visibility = View.GONE
            findViewById<Button>(R.id.btn_bg_input).visibility = View.GONE
        }
    }

    override fun notsupport(context: Context, intent: Intent) {
        Log.e(TAG, "service broadcast -> WearActivity: notsupport()")
        Log.i(TAG, "不支持蓝牙")
    }

    /**
     * Deletes every row of the sg table through a MySqHelper opened with version 4, then closes
     * the database.
     */
    private fun emptyTable() {
        val myBD = MySqHelper(this@WearActivity, 4).writableDatabase
        myBD.execSQL("delete from sg")
        myBD.close()
    }

    /**
     * Stops the countdown, the timer task and the Timer, then clears pending handler messages so
     * that no late tick updates the views.
     */
    private fun destoryTimer() {
        Log.e(TAG, "destrorytimer")
        timerCount?.cancel()
        timerCount = null
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer?.purge()
        timer = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and adds x minutes through Calendar, which carries
     * into hours and days: 23:50:00 plus 15 becomes 00:05:00 of the next day. A string that cannot
     * be parsed returns "".
     */
    fun addDateMinut(day: String, x: Int): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = format.parse(day)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (date == null)
            return ""
        println("front:" + format.format(date)) //显示输入的日期

        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MINUTE, x)
        date = cal.time
        println("after:" + format.format(date))  //显示更新后的日期
        return format.format(date)

    }

    /**
     * Shuts down the dialog, the one-minute check, the countdown and the handler messages, so that
     * no timer callback touches views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        closeWearCheckTask()

        timerCount?.cancel()
        timerCount = null

        timerTask?.cancel()
        timerTask = null

        timer?.cancel()
        timer?.purge()
        timer = null

        handler.removeCallbacksAndMessages(null)

    }


    // 倒计时24分钟

    private val handler = object : Handler() {
        // A what of 0 carries the remaining seconds in arg1, shown as 00:MM:SS with zero padding:
        // 605 gives minute 10 and second 5, shown as "00:10:05". Any other what, which is the
        // finish message, hides the time and shows the check mark.
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                allTime = msg.arg1
                minute = allTime / 60
                second = allTime % 60
                if (second >= 10 && minute < 10) {
                    findViewById<TextView>(R.id.tv_polarization_time).text = "00:0$minute:$second"
                } else if (second < 10 && minute < 10) {
                    findViewById<TextView>(R.id.tv_polarization_time).text = "00:0$minute:0$second"
                } else if (second >= 10 && minute >= 10) {
                    findViewById<TextView>(R.id.tv_polarization_time).text = "00:$minute:$second"
                } else if (second < 10 && minute >= 10) {
                    findViewById<TextView>(R.id.tv_polarization_time).text = "00:$minute:0$second"
                }
            } else {
                findViewById<TextView>(R.id.tv_polarization_time).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.tv_polarization_gou).visibility = View.VISIBLE

            }

        }
    }

    /**
     * Builds the timer only when none exists and ticks every 1000 ms. Each tick posts the whole
     * seconds left, and the finish posts what=1 once, guarded by isStartJump.
     */
    fun countDown(times: Long) {
        if (timerCount == null) {
            timerCount = object : CountDownTimer(times, 1000) {
                override fun onFinish() {
                    Log.e(TAG, "倒计时完毕")

                    Log.e(TAG, "===isStartJump836==" + isStartJump)
                    if (isStartJump == false) {
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                        isStartJump = true
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    val message = Message()
                    message.what = 0
                    message.arg1 = (millisUntilFinished / 1000).toInt()
                    handler.sendMessage(message)
                }
            }.start()
        }
    }

    private fun startAnimation() {

    }

    private fun stopAnimation() {

    }

    /**
     * MainActivity is started first and the value screen second, so the input screen opens over
     * the main screen, with bg_add_flag set to 1.
     */
    @OnClick(R.id.btn_bg_input)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_bg_input -> {
                startActivity(Intent(this, MainActivity::class.java))
                val intent = Intent(this, BgValueSettingActivity::class.java)
                intent.putExtra("bg_add_flag", 1)
                startActivity(intent)
            }
            else -> {

            }
        }
    }


    /**
     * Does nothing when no service is bound; otherwise it disconnects and then unbinds the shared
     * service.
     */
    fun disconnectBle() {
        if (MyApplication.mBleService != null) {
            MyApplication.mBleService!!.disconnect()
            MyApplication.unBindBleService()
        }
    }

    /**
     * Back is always consumed. Before polarization starts it shows a warning whose OK leads home;
     * after that it goes home at once. The activity is not finished here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isCountDowStart){
                showDialog("设备尚未开始极化，请稍等，如果此时退出将放弃佩戴")
            }else{
                toHomePage()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Creates the DAO on first use and returns the result of its update.
     */
    private fun updateWear(wear: Wear, context: Context): Boolean {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(context)
        }
        return wearDaoUtils!!.updatewear(wear)
    }

    private var wearCheckTime: Timer? = null
    private var wearCheckTask: TimerTask? = null
    /**
     * Arms a one-shot 60,000 ms check. The task runs on the Timer thread, so it posts to
     * commHandler to show the dialog on the thread that owns the handler.
     */
    private fun wearingCheck() {
        d = System.currentTimeMillis()
        wearCheckTime = Timer()
        wearCheckTask = object : TimerTask() {
            override fun run() {
                LogUtil.i(TAG, "1分钟未接收到指令!" + (System.currentTimeMillis() - d))
                commHandler.sendEmptyMessage(0)
            }
        }
        wearCheckTime!!.schedule(wearCheckTask, 60 * 1000)
    }

    /**
     * Cancels and clears both the task and its Timer; it can be called again once they are null.
     */
    private fun closeWearCheckTask() {
        if (wearCheckTask != null) {
            wearCheckTask!!.cancel()
            wearCheckTask = null
        }
        if (wearCheckTime != null) {
            wearCheckTime!!.cancel()
            wearCheckTime!!.purge()
            wearCheckTime = null
        }
    }

    private val commHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                showDialog("未接收到佩戴数据，请尝试重新佩戴！")
            }
        }
    }

    /**
     * Always sets the field to null, even when the dialog was already hidden, so the next
     * showDialog starts a new dialog.
     */
    fun closeDialog() {
        if (customDialog != null && customDialog!!.isShowing) {
            customDialog!!.dismiss()
        }
        customDialog = null
    }

    /**
     * Returns early while the activity is finishing. An existing dialog is reused and its text
     * replaced, so a newer message overwrites the older one. OK dismisses the dialog and goes
     * home.
     */
    fun showDialog(message: String) {
        if (isFinishing) return

        if (customDialog == null) {
            customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        }
        customDialog!!.show()
        val ok = customDialog!!.findViewById<TextView>(R.id.ok2)
        (customDialog!!.findViewById(R.id.tv_info2) as TextView).text = message
        ok.setOnClickListener {
            customDialog!!.dismiss()
            toHomePage()
        }
    }

    /**
     * Opens MainActivity and posts a FragViewMessage on the default EventBus.
     */
    private fun toHomePage() {
        startActivity(Intent(this@WearActivity, MainActivity::class.java))
        postChangeFragViewEvent()
    }

    private fun postChangeFragViewEvent(){
        LogUtil.i(TAG,"发送修改实时监测中frag显示状态")
        EventBus.getDefault().post(FragViewMessage())
    }

    /*************************************** 单机界面助手  *****************************************/
    var wearActivityAssist = WearActivityAssist()

    /**
     * Creates the DAO on first use, the same way updateWear does, and returns the insert result.
     */
    private fun saveWear2Db(wear: Wear): Boolean {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(this)
        }

        return wearDaoUtils!!.insertWear(wear)
    }

    /**
     * Saves the new Wear with status POLARIZATION, keyed by wearCode, with the day formatted from
     * it and the stored mac and sn. It then sends the 0x08 reply and persists the status. Finally
     * it marks the 0x06 as handled, so a later 0x06 is read as a transmitter restart.
     */
    override fun onAssistCbWearSuccess() {
        dismissProgressDialog()

        val currentDay = DateUtils.getTimeByMillis(wearCode!!)

        val patientIdTmp = patientId
        val wearCodeTmp = wearCode
        val macTmp = MyApplication.mac
        val snTmp = sn
        val wearStatus = Constant.wearStatus.POLARIZATION
        newWear = Wear(null, patientIdTmp!!, wearCodeTmp!!, currentDay, "", macTmp!!, snTmp, wearStatus, 0, -1f,0,0)
        saveWear2Db(newWear!!)
        //主机回复发射器08
        MyApplication.mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentNewWork())
        Log.i(TAG, "主机回复发射器新工作指令：0x08")
        //设置提示文本为正在极化...
        findViewById<TextView>(R.id.tv_polarization_title).text = "正在极化..."

        //已收到指令并回复了08,SP记录极化中
        SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, Constant.wearStatus.POLARIZATION)
        isHandling06cmd = false
        isHandled06cmd = true

    }

    /**
     * Drops the BLE link and shows the server error when one is given. isHandled06cmd stays false,
     * so a new 0x06 would send the request again.
     */
    override fun onAssistCbWearFailed(errMsg: String) {
        dismissProgressDialog()
        disconnectBle()

        if (TextUtils.isEmpty(errMsg))
            showDialog("提交佩戴请求失败，请尝试重新佩戴！")
        else
            showDialog("提交佩戴请求失败($errMsg)，请尝试重新佩戴！")

        isHandling06cmd = false
    }

    /**
     * Time is the countdown length in minutes that minute starts with.
     */
    companion object {
        const val Time = 24
    }
}
